/*
 * Dispatches a click to the permission explanation dialog. Action 0 reaches its confirm handler
 * and any other code reaches its cancel handler, each receiving the dialog and the clicked view.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.PermissionExplainDialogFragment;

public final class PermissionExplainClickListener implements View.OnClickListener {
    public final PermissionExplainDialogFragment fragment;
    public final int action;

    public PermissionExplainClickListener(PermissionExplainDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                PermissionExplainDialogFragment.onConfirmClicked(fragment, v);
                return;
            // A negative or out-of-range code also cancels.
            default:
                PermissionExplainDialogFragment.onCancelClicked(fragment, v);
                return;
        }
    }
}
