/*
 * Hands a prepared MediaPlayer back to the screen that started playback. Type 0 goes to
 * RoleChatActivity's voice handler, and any other type goes to VoiceSettingsActivity's preview
 * handler. The activity is stored as BaseActivity and cast in onPrepared, so it must be the
 * activity its type names or the cast throws ClassCastException.
 */
package app.ui.listener;

import android.media.MediaPlayer;

import com.brilavio.echome.base.BaseActivity;
import com.brilavio.echome.ui.RoleChatActivity;
import com.brilavio.echome.ui.VoiceSettingsActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int type;
    public final BaseActivity activity;
    public final MediaPlayer player;
    public final String filePath;

    /**
     * The parameter order differs from the field order, and the file path comes before the player.
     */
    public MediaPreparedListener(BaseActivity baseActivity, String filePath, MediaPlayer mediaPlayer, int type) {
        this.type = type;
        this.activity = baseActivity;
        this.filePath = filePath;
        this.player = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.type) {
            case 0:
                // Both the player captured at construction and the one the framework reports as
                // prepared are passed on.
                RoleChatActivity.onVoicePrepared((RoleChatActivity) this.activity, this.filePath, this.player, mediaPlayer);
                return;
            default:
                VoiceSettingsActivity.onPreviewPrepared((VoiceSettingsActivity) this.activity, this.filePath, this.player, mediaPlayer);
                return;
        }
    }
}
