/*
 * Dispatches clicks on the voice call screen by kind: 0 runs the speaker handler, 1 the mute
 * handler, and any other value the hang-up handler. An unexpected kind therefore ends the call's
 * hang-up path rather than doing nothing.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.VoiceCallActivity;

public final class VoiceCallClickListener implements View.OnClickListener {
    public final int kind;
    public final VoiceCallActivity activity;

    public VoiceCallClickListener(VoiceCallActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0:
                VoiceCallActivity.onSpeakerClick(activity, view);
                break;
            case 1:
                VoiceCallActivity.onMuteClick(activity, view);
                break;
            default:
                VoiceCallActivity.onHangUpClick(activity, view);
                break;
        }
    }
}
