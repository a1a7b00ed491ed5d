/*
 * Adapts the verification screen's handlers to one-argument functions keyed by kind. Kinds 0 and 1
 * take strings, for verifying a code and showing the countdown text. Kinds 2 and 3 take booleans.
 * 4 and any other value take a boolean for the resend button.
 */
package app.ui.listener;

import com.brilavio.echome.ui.VerificationActivity;

import kotlin.jvm.functions.Function1;

public final class VerificationCallbacks implements Function1 {
    public final int kind;
    public final VerificationActivity activity;

    public VerificationCallbacks(VerificationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke(Object value) {
        switch (kind) {
            case 2: return VerificationActivity.showVerifyFailed(activity, (Boolean) value);
            case 1: return VerificationActivity.showCountdown(activity, (String) value);
            case 3: return VerificationActivity.navigateAfterLogin(activity, (Boolean) value);
            case 0: return VerificationActivity.verifyCode(activity, (String) value);
            default: return VerificationActivity.updateResendButton(activity, (Boolean) value);
        }
    }
}
