/*
 * Serves the signup phone screen as a Kotlin Function1. Code 0 passes the argument as a Boolean to
 * the flag handler, and any other code passes it as a country from the country code dialog to the
 * selection handler.
 */
package app.ui.listener;

import com.brilavio.echome.ui.SignupPhoneActivity;
import com.brilavio.echome.ui.dialog.CountryCodeDialog;

import kotlin.jvm.functions.Function1;

public final class SignupPhoneCallback implements Function1 {
    public final int action;
    public final SignupPhoneActivity host;

    public SignupPhoneCallback(SignupPhoneActivity signupPhoneActivity, int action) {
        this.action = action;
        this.host = signupPhoneActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return SignupPhoneActivity.onFlagChanged(this.host, (Boolean) obj);
            default:
                return SignupPhoneActivity.onCountrySelected(this.host, (CountryCodeDialog.Country) obj);
        }
    }
}
