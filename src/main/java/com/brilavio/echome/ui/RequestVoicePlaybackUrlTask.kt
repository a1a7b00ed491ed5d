/*
 * Asks the chat API where a voice message's audio can be played from and hands the answer to the
 * activity's player. Inline base64 audio is written to a cache file and played first. Otherwise a
 * returned URL is stored with its expiry and played. An empty answer stops playback with a toast.
 * Success and failure both clear voiceFallbackJob.
 */
package com.brilavio.echome.ui

import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.VoiceMessagePlayRequest
import com.brilavio.echome.util.ToastUtils

/**
 * 处理子任务调用的外部类
 */
class RequestVoicePlaybackUrlTask(
    private val activity: RoleChatActivity,
    private val mid: String,
    private val autoPlay: Boolean,
    private val item: ChatMessageItem,
) {
    suspend fun run() {
        val result = runCatching {
            activity.api.playVoiceMessage(
                VoiceMessagePlayRequest(
                    messageId = mid,
                    forceCheck = autoPlay,
                    preferInlineAudio = true,
                )
            ).data
        }
        //请求成功处理
        result.onSuccess { data ->
            activity.voiceFallbackJob = null
            // If playingVoiceMid now names another message, this reply is stale and is ignored.
            if (activity.playingVoiceMid != mid) return@onSuccess
            val resolvedUrl = data?.audioUrl?.trim().orEmpty()
            val resolvedBase64 = data?.audioBase64?.trim().orEmpty()
            // Expiry prefers the server value, then the message's stored voice expiry, then 0L.
            val resolvedExpireAt = data?.audioExpireAt ?: (item.voice?.audioExpireAt ?: 0L)
            val inlineAudioPath = if (resolvedBase64.isNotBlank()) {
                activity.writeInlineVoiceCache(
                    mid = mid,
                    format = data?.format,
                    audioBase64 = resolvedBase64,
                    audioExpireAt = resolvedExpireAt
                )
            } else null
            // Inline audio is played even when a URL is also returned, but that URL is still
            // remembered for mid.
            if (!inlineAudioPath.isNullOrBlank()) {
                if (resolvedUrl.isNotBlank()) {
                    activity.resolvedVoiceUrlMap[mid] = resolvedUrl
                }
                activity.cacheVoiceExpireAt(mid, resolvedExpireAt)
                activity.startVoicePlayback(
                    item = item,
                    target = inlineAudioPath,
                    autoPlay = true,
                    useFallback = false
                )
            } else if (resolvedUrl.isBlank()) {
                activity.stopVoicePlayback()
                ToastUtils.show(activity, "语音播放失败")
            } else {
                activity.resolvedVoiceUrlMap[mid] = resolvedUrl
                activity.cacheVoiceExpireAt(mid, resolvedExpireAt)
                // mid is marked ready only when the status reads "ready" (case and spaces ignored)
                // and isVoiceCacheFresh accepts the expiry; otherwise any earlier mark is cleared.
                if (data?.audioStatus?.trim()?.lowercase() == "ready" && activity.isVoiceCacheFresh(resolvedExpireAt)) {
                    activity.readyVoiceUrlMids.add(mid)
                } else {
                    activity.readyVoiceUrlMids.remove(mid)
                }
                // Like the inline path, this always autoplays; the fallback flag is the negation
                // of this task's autoPlay.
                activity.startVoicePlayback(
                    item = item,
                    target = resolvedUrl,
                    autoPlay = true,
                    useFallback = !autoPlay
                )
            }
        }
        // Errors are handled after onSuccess, and the toast shows only while this message is still
        // the one playing.
        if (result.exceptionOrNull() != null) {
            activity.voiceFallbackJob = null
            if (activity.playingVoiceMid == mid) {
                activity.stopVoicePlayback()
                ToastUtils.show(activity, "语音播放失败")
            }
        }
    }
}
