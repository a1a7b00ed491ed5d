/*
 * Forwards a view click to the confirm dialog's positive, neutral or negative handler, chosen once
 * by the action code given at construction, and passes the clicked view along.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.ConfirmDialogFragment;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final ConfirmDialogFragment fragment;
    public final int action;

    public ConfirmDialogClickListener(ConfirmDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ConfirmDialogFragment.onPositiveClick(fragment, v);
                return;
            case 1:
                ConfirmDialogFragment.onNeutralClick(fragment, v);
                return;
            // Every code besides 0 and 1 falls here, so 2 or any other value means negative.
            default:
                ConfirmDialogFragment.onNegativeClick(fragment, v);
                return;
        }
    }
}
