/*
 * Wraps three no-argument LoginActivity actions as Kotlin functions chosen by type. Type 0
 * confirms agreement, 1 opens the user terms, and any other value opens the privacy policy. invoke
 * returns the static method's result unchanged.
 */
package app.ui.listener;

import com.brilavio.echome.ui.LoginActivity;

import kotlin.jvm.functions.Function0;

public final class LoginSupplier implements Function0 {
    public final int type;
    public final LoginActivity activity;

    public LoginSupplier(LoginActivity loginActivity, int type) {
        this.type = type;
        this.activity = loginActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return LoginActivity.onAgreeConfirmed(this.activity);
            case 1:
                return LoginActivity.openUserTerms(this.activity);
            default:
                return LoginActivity.openPrivacyPolicy(this.activity);
        }
    }
}
