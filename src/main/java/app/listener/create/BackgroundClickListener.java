/*
 * Routes a click on the background step to the add-event or next handler of BackgroundFragment,
 * passing the stored fragment and the clicked view.
 */
package app.listener.create;

import android.view.View;

import com.brilavio.echome.ui.create.BackgroundFragment;

/**
 * Click handlers of {@link BackgroundFragment}; {@code kind} selects which one runs.
 */
public final class BackgroundClickListener implements View.OnClickListener {

    public final int kind; public final BackgroundFragment fragment;

    public BackgroundClickListener(BackgroundFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final void onClick(View v) {
        // 0 adds a timeline event, and every other tag runs the next-step handler.
        switch (kind) {
            case 0:
                BackgroundFragment.onAddEventClicked(fragment, v);
                break;
            default:
                BackgroundFragment.onNextClicked(fragment, v);
                break;
        }
    }
}
