/*
 * Routes clicks on the verification code view to its focus handler for kind 0, or to its editor
 * handler for any other kind, passing both the owning widget and the clicked view.
 */
package app.widget.listeners;

import android.view.View;

import com.brilavio.echome.ui.widget.VerificationCodeView;

public final class VerificationCodeClickListener implements View.OnClickListener {
    public final int kind;

    public final VerificationCodeView view;

    public VerificationCodeClickListener(VerificationCodeView verificationCodeView, int kind) {
        this.kind = kind;
        this.view = verificationCodeView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Here this.view is the widget, while the bare view parameter is the clicked child
                // that shadows the field.
                VerificationCodeView.onViewClickFocus(this.view, view);
                return;
            default:
                VerificationCodeView.onEditorClick(this.view, view);
                return;
        }
    }
}
