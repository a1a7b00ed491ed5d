/*
 * Forwards each click to one static CustomVoiceActivity handler, passing the activity and the
 * clicked view. The handler is chosen by the type captured at construction, so the same class
 * serves every button and only the type differs between instances.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.CustomVoiceActivity;

/**
 * Click listener for six CustomVoiceActivity buttons chosen by type: the video and audio
 * uploads, the status refresh, close, and the male and female tabs.
 */
public final class CustomVoiceClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, and it alone decides which handler a click reaches.
     */
    public final int type;
    public final CustomVoiceActivity activity;

    public CustomVoiceClickListener(CustomVoiceActivity customVoiceActivity, int type) {
        this.type = type;
        this.activity = customVoiceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 4 are matched explicitly, and 5 or any other value reaches onFemaleTabClick
        // through the default branch.
        switch (this.type) {
            case 0:
                CustomVoiceActivity.onUploadVideoClick(this.activity, view);
                return;
            case 1:
                CustomVoiceActivity.onUploadAudioClick(this.activity, view);
                return;
            case 2:
                CustomVoiceActivity.onRefreshStatusClick(this.activity, view);
                return;
            case 3:
                CustomVoiceActivity.onCloseClick(this.activity, view);
                return;
            case 4:
                CustomVoiceActivity.onMaleTabClick(this.activity, view);
                return;
            default:
                CustomVoiceActivity.onFemaleTabClick(this.activity, view);
                return;
        }
    }
}
