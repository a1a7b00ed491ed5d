package app.ui.listener;

import com.brilavio.echome.network.model.VoiceProfile;
import com.brilavio.echome.ui.VoiceSettingsActivity;
import com.brilavio.echome.ui.viewmodel.VoiceSettingsState;

import kotlin.jvm.functions.Function1;

/**
 * Function1 covering three VoiceSettingsActivity callbacks selected by type. The argument is
 * cast unchecked, so a VoiceProfile sent to the default id, or a state sent to 0 or 1, throws
 * ClassCastException.
 */
public final class VoiceSettingsFunction implements Function1 {
    public final int type;
    public final VoiceSettingsActivity activity;

    public VoiceSettingsFunction(VoiceSettingsActivity voiceSettingsActivity, int type) {
        this.type = type;
        this.activity = voiceSettingsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return VoiceSettingsActivity.onVoicePreviewClicked(this.activity, (VoiceProfile) obj);
            case 1:
                return VoiceSettingsActivity.onVoiceSelected(this.activity, (VoiceProfile) obj);
            default:
                return VoiceSettingsActivity.onStateChanged(this.activity, (VoiceSettingsState) obj);
        }
    }
}
