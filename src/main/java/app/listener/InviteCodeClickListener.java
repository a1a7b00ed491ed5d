/*
 * Turns a view click into a call to the invite code dialog's confirm handler for action 0, or to
 * its cancel handler for any other action, with the dialog and the clicked view as arguments.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.InviteCodeDialogFragment;

public final class InviteCodeClickListener implements View.OnClickListener {
    public final InviteCodeDialogFragment fragment;
    public final int action;

    public InviteCodeClickListener(InviteCodeDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                InviteCodeDialogFragment.onConfirmClicked(fragment, v);
                return;
            default:
                InviteCodeDialogFragment.onCancelClicked(fragment, v);
                return;
        }
    }
}
