/*
 * Routes each click on the voice settings screen to one static VoiceSettingsActivity handler,
 * passing the activity and the clicked view. The handler is chosen by the type captured at
 * construction.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.VoiceSettingsActivity;

/**
 * Click listener for VoiceSettingsActivity keyed by type. Ids 0 to 2 pick a gender option and 3
 * opens the custom voice handler.
 */
public final class VoiceSettingsClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each button needs its own listener with its own type.
     */
    public final int type;
    public final VoiceSettingsActivity activity;

    public VoiceSettingsClickListener(VoiceSettingsActivity voiceSettingsActivity, int type) {
        this.type = type;
        this.activity = voiceSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                VoiceSettingsActivity.onMaleGenderClicked(this.activity, view);
                return;
            case 1:
                VoiceSettingsActivity.onFemaleGenderClicked(this.activity, view);
                return;
            case 2:
                VoiceSettingsActivity.onCustomGenderClicked(this.activity, view);
                return;
            case 3:
                VoiceSettingsActivity.onCustomVoiceClicked(this.activity, view);
                return;
            // Id 4 and any other value outside 0 to 3 reach onSaveClicked through the default
            // branch.
            default:
                VoiceSettingsActivity.onSaveClicked(this.activity, view);
                return;
        }
    }
}
