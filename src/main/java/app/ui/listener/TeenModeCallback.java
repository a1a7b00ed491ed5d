/*
 * Delivers results to TeenModeActivity through Kotlin one-argument functions. The handlers take a
 * TeenStatusData, a Long for each of onEnableOk and onDisableOk, and a String for each of three
 * password-complete steps. The type value fixed at construction picks the handler, and any value
 * outside 0 to 4 goes to onDisablePasswordComplete.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.TeenStatusData;
import com.brilavio.echome.ui.TeenModeActivity;

import kotlin.jvm.functions.Function1;

public final class TeenModeCallback implements Function1 {
    public final int type;
    public final TeenModeActivity activity;

    public TeenModeCallback(TeenModeActivity teenModeActivity, int type) {
        this.type = type;
        this.activity = teenModeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Case 3, case 4 and the default all take a String, so only the type value separates the
        // set, confirm and disable password handlers.
        switch (this.type) {
            case 0:
                return TeenModeActivity.onTeenStatus(this.activity, (TeenStatusData) obj);
            case 1:
                return TeenModeActivity.onEnableOk(this.activity, (Long) obj);
            case 2:
                return TeenModeActivity.onDisableOk(this.activity, (Long) obj);
            case 3:
                return TeenModeActivity.onSetPasswordComplete(this.activity, (String) obj);
            case 4:
                return TeenModeActivity.onConfirmPasswordComplete(this.activity, (String) obj);
            default:
                return TeenModeActivity.onDisablePasswordComplete(this.activity, (String) obj);
        }
    }
}
