/*
 * Forwards a click in the role picker dialog. Action 0 calls its dismiss handler and any other
 * code calls its confirm handler, each with the dialog and the clicked view as arguments.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.RolePickerDialogFragment;

public final class RolePickerClickListener implements View.OnClickListener {
    public final RolePickerDialogFragment fragment;
    public final int action;

    public RolePickerClickListener(RolePickerDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                RolePickerDialogFragment.dismissFragment(fragment, v);
                return;
            default:
                RolePickerDialogFragment.onConfirmClicked(fragment, v);
                return;
        }
    }
}
