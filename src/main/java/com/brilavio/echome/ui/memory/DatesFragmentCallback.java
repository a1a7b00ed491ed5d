/*
 * Binds a MemoryDatesFragment to a one-argument Kotlin function whose target method is fixed by
 * kind; the argument is cast to a List for kind 0 and to a DateItem for every other kind.
 */
package com.brilavio.echome.ui.memory;

import com.brilavio.echome.network.model.DateItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DatesFragmentCallback implements Function1 {
    // 0: submit list, 1: edit date, otherwise delete date
    public final int kind;

    public final MemoryDatesFragment fragment;

    public DatesFragmentCallback(MemoryDatesFragment fragment, int kind) {
        this.kind       = kind;
        this.fragment   = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return MemoryDatesFragment.submitDates(fragment, (List) p1);
            case 1:
                return MemoryDatesFragment.onEditDate(fragment, (DateItem) p1);
            default:
                return MemoryDatesFragment.onDeleteDate(fragment, (DateItem) p1);
        }
    }
}
