/*
 * Packs one of three VerificationCodeView actions into a Runnable, so the action can be handed to
 * anything that accepts a Runnable. Kind 0 calls requestFocusFromWindow, kind 1 calls
 * showKeyboard, and any other value calls focusEditorIfWindowFocused. The chosen action runs on
 * whichever thread calls run.
 */
package app.widget.listeners;

import com.brilavio.echome.ui.widget.VerificationCodeView;

public final class VerificationCodeRunnable implements Runnable {
    public final int kind;

    public final VerificationCodeView view;

    /**
     * The typeId argument becomes kind, and only values 0 and 1 have dedicated branches.
     */
    public VerificationCodeRunnable(VerificationCodeView verificationCodeView, int typeId) {
        this.kind = typeId;
        this.view = verificationCodeView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VerificationCodeView.requestFocusFromWindow(this.view);
                return;
            case 1:
                VerificationCodeView.showKeyboard(this.view);
                return;
            default:
                VerificationCodeView.focusEditorIfWindowFocused(this.view);
                return;
        }
    }
}
