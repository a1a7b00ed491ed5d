/*
 * Routes a click on the main agreement dialog to its agree handler when action is 0 and to its
 * cancel handler otherwise. Both fields are final, so each instance always calls the same handler.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.MainAgreementDialog;

public final class MainAgreementClickListener implements View.OnClickListener {
    public final MainAgreementDialog dialog;
    public final int action;

    public MainAgreementClickListener(MainAgreementDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                MainAgreementDialog.onAgreeClicked(dialog, v);
                return;
            default:
                MainAgreementDialog.onCancelClicked(dialog, v);
                return;
        }
    }
}
