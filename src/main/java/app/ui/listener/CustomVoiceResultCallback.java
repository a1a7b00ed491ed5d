/*
 * Connects activity results carrying a Uri to the custom voice activity captured at construction.
 * kind 0 sends the Uri to onVideoPicked, and every other value sends it to onAudioPicked.
 */
package app.ui.listener;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.brilavio.echome.ui.CustomVoiceActivity;

/** Delivers a picked media Uri to the CustomVoiceActivity handler chosen by {@code kind}. */
public final class CustomVoiceResultCallback implements ActivityResultCallback {
    public final CustomVoiceActivity activity;
    public final int kind;

    public CustomVoiceResultCallback(CustomVoiceActivity customVoiceActivity, int kind) {
        this.kind = kind;
        this.activity = customVoiceActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // Both branches only cast to Uri, so a null result is forwarded to the handler rather than
        // rejected here. A result of another type throws ClassCastException.
        switch (this.kind) {
            case 0:
                CustomVoiceActivity.onVideoPicked(this.activity, (Uri) result);
                return;
            default:
                CustomVoiceActivity.onAudioPicked(this.activity, (Uri) result);
                return;
        }
    }
}
