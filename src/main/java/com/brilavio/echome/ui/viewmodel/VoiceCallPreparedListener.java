/*
 * Forwards MediaPlayer's prepared callback, with the prepared player, to
 * VoiceCallViewModel.onEndAudioPrepared.
 */
package com.brilavio.echome.ui.viewmodel;

import android.media.MediaPlayer;

/**
 *
 * 音频准备完成监听器
 */
public final class VoiceCallPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer it) {
        VoiceCallViewModel.onEndAudioPrepared(it);
    }
}
