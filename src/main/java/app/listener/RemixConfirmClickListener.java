/*
 * Forwards a click on the remix confirm dialog to its cancel handler for action 0 and to its
 * confirm handler for any other code, with the dialog and the clicked view.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.RemixConfirmDialogFragment;

public final class RemixConfirmClickListener implements View.OnClickListener {
    public final RemixConfirmDialogFragment fragment;
    public final int action;

    public RemixConfirmClickListener(RemixConfirmDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Code 0 cancels here, so any other value, such as 1, confirms.
            case 0:
                RemixConfirmDialogFragment.onCancelClick(fragment, v);
                return;
            default:
                RemixConfirmDialogFragment.onConfirmClick(fragment, v);
                return;
        }
    }
}
