/*
 * After the remote-prepare timeout, if the same voice message is still playing, releases the
 * player and requests its playback URL again.
 */
package com.brilavio.echome.ui

import com.brilavio.echome.network.model.ChatMessageItem
import kotlinx.coroutines.delay

internal suspend fun RoleChatActivity.startVoicePrepareTimeout(voiceMid: String, item: ChatMessageItem) {
    delay(voiceRemotePrepareTimeoutMs)
    voicePrepareTimeoutJob = null
    if (playingVoiceMid != voiceMid) return
    releaseVoicePlayer()
    requestVoicePlaybackUrl(item, true)
}
