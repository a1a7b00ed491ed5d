/*
 * Routes a click in the role feature picker dialog to its custom, cancel or confirm handler by the
 * action code stored at construction, passing the dialog and the clicked view.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.RoleFeaturePickerDialogFragment;

public final class RoleFeaturePickerClickListener implements View.OnClickListener {
    public final RoleFeaturePickerDialogFragment fragment;
    public final int action;

    public RoleFeaturePickerClickListener(RoleFeaturePickerDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                RoleFeaturePickerDialogFragment.onCustomClick(fragment, v);
                return;
            case 1:
                RoleFeaturePickerDialogFragment.onCancelClick(fragment, v);
                return;
            // Every code besides 0 and 1, for example 2, confirms.
            default:
                RoleFeaturePickerDialogFragment.onConfirmClick(fragment, v);
                return;
        }
    }
}
