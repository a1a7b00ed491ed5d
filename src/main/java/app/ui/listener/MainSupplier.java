/*
 * Wraps three no-argument MainActivity actions as Kotlin functions. Type 0 opens the user terms, 1
 * opens the privacy policy, and any other value runs exitApp. invoke returns the chosen method's
 * result.
 */
package app.ui.listener;

import com.brilavio.echome.ui.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainSupplier implements Function0 {
    public final int type;
    public final MainActivity activity;

    public MainSupplier(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return MainActivity.openUserTerms(this.activity);
            case 1:
                return MainActivity.openPrivacyPolicy(this.activity);
            default:
                return MainActivity.exitApp(this.activity);
        }
    }
}
