/*
 * Sends clicks on the settings screen to SettingsActivity handlers: the buttons inside the
 * clear-cache and logout flows plus the listeners set up for the screen. The code given at
 * construction chooses the handler, which receives the activity and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int type) {
        this.type = type;
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 and 1 go to the clear-cache and logout handlers; 2 to 8 map in order to setup
        // handlers 0 to 6, and 9 or any other value to setup handler 7, e.g. code 5 runs setup
        // handler 3.
        switch (this.type) {
            case 0:
                SettingsActivity.onClearCacheClick$lambda$17$lambda$16(this.activity, view);
                return;
            case 1:
                SettingsActivity.onLogoutClick$lambda$21$lambda$20(this.activity, view);
                return;
            case 2:
                SettingsActivity.setupListeners$lambda$0(this.activity, view);
                return;
            case 3:
                SettingsActivity.setupListeners$lambda$1(this.activity, view);
                return;
            case 4:
                SettingsActivity.setupListeners$lambda$2(this.activity, view);
                return;
            case 5:
                SettingsActivity.setupListeners$lambda$3(this.activity, view);
                return;
            case 6:
                SettingsActivity.setupListeners$lambda$4(this.activity, view);
                return;
            case 7:
                SettingsActivity.setupListeners$lambda$5(this.activity, view);
                return;
            case 8:
                SettingsActivity.setupListeners$lambda$6(this.activity, view);
                return;
            default:
                SettingsActivity.setupListeners$lambda$7(this.activity, view);
                return;
        }
    }
}
