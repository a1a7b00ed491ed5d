/*
 * Wraps two no-argument BackgroundFragment routines as Function0, so they can be invoked later
 * against the stored fragment.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.BackgroundFragment;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callbacks of {@link BackgroundFragment}; {@code kind} selects which one runs.
 */
public final class BackgroundSupplier implements Function0 {


    public final int kind; public final BackgroundFragment fragment;

    public BackgroundSupplier(BackgroundFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final Object invoke() {
        // 0 syncs the timeline from the UI, and any other tag returns the result of
        // createViewModel.
        switch (kind) {
            case 0:
                return BackgroundFragment.syncTimelineFromUi(fragment);

            default:
                return BackgroundFragment.createViewModel(fragment);
        }
    }
}
