/*
 * Forwards SettingsActivity callbacks through one Kotlin Function1: a user info update, the logout
 * result, or the account deletion result, chosen by the code.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.UserInfoData;
import com.brilavio.echome.ui.SettingsActivity;

import kotlin.jvm.functions.Function1;

public final class SettingsFunction implements Function1 {
    public final int type;
    public final SettingsActivity activity;

    public SettingsFunction(SettingsActivity settingsActivity, int type) {
        this.type = type;
        this.activity = settingsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        SettingsActivity settingsActivity = this.activity;
        // Code 0 takes UserInfoData; 1 and every other value take a Boolean, with codes other than
        // 0 and 1 going to account deletion.
        switch (i) {
            case 0:
                return SettingsActivity.onUserInfoChanged$lambda$3(settingsActivity, (UserInfoData) obj);
            case 1:
                return SettingsActivity.performLogout$lambda$4(settingsActivity, (Boolean) obj);
            default:
                return SettingsActivity.performDeleteAccount$lambda$12$lambda$11(settingsActivity, (Boolean) obj);
        }
    }
}
