/*
 * Defers creation of a memory fragment's view model behind a no-argument Kotlin function; the kind
 * picks which fragment class the stored BaseFragment is cast to before its static createViewModel
 * runs.
 */
package com.brilavio.echome.ui.memory;

import com.brilavio.echome.base.BaseFragment;

import kotlin.jvm.functions.Function0;

public final class MemoryFragmentAction implements Function0 {
    // 0: daily, 1: dates, otherwise events
    public final int kind;

    /**
     * Its concrete class must agree with kind, or the cast fails on invoke.
     */
    public final BaseFragment fragment;

    public MemoryFragmentAction(BaseFragment fragment, int kind) {
        this.kind       = kind;
        this.fragment   = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MemoryDailyFragment.createViewModel((MemoryDailyFragment) fragment);
            case 1:
                return MemoryDatesFragment.createViewModel((MemoryDatesFragment) fragment);
            default:
                return MemoryEventsFragment.createViewModel((MemoryEventsFragment) fragment);
        }
    }
}
