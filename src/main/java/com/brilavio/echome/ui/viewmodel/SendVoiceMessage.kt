/*
 * Sends a voice message after two gates. It emits an error while a reply is still in progress. It
 * asks for a recharge when the wallet check for this conversation's saved chat mode does not
 * return status 200. Once both pass, it builds a local voice item with id -1 and a locally built
 * mid. It passes that item to enqueueOutgoing with the matching request, which carries the audio
 * URL, the duration in milliseconds and the transcript.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SendChatMessageRequest
import com.brilavio.echome.network.model.VoiceInfo
import com.brilavio.echome.network.model.VoicePayload
import com.brilavio.echome.network.model.VoicePayloadData
import com.brilavio.echome.ui.state.UiMessage
import com.brilavio.echome.util.Prefs

@Suppress(
    "LongLine", "UNUSED_VARIABLE", "UNUSED_PARAMETER",
    "UseIfInsteadOfWhen", "MagicNumber", "ReturnCount", "NestedBlockDepth"
)
internal suspend fun ChatDetailViewModel.sendVoiceMessage(
    toUserId: String,
    userText: String,
    durationSec: Int,
    voiceUrl: String
) {
    if ((_typing.value == true)) {
        emitError(UiMessage.Text("请等待当前回复完成"))
        return
    }

    // The wallet check uses the chat mode saved for this conversation.
    val savedSp = Prefs.sp
    val modePrefKey = "chat_mode_$toUserId"
    // Falls back to daily_chat when no mode has been saved for this user.
    val mode = savedSp.getString(modePrefKey, "daily_chat") as String

    val wallet = api.checkWalletSufficient("chat", mode)
    if (wallet.status != 200) {
        // Posts the current time, so each recharge prompt carries a distinct value.
        _needRecharge.postValue(System.currentTimeMillis())
        return
    }

    // A blank transcript is shown and sent as the fixed voice-message label.
    val displayText = userText.ifBlank { "语音消息" }
    val display = "【语音:$displayText】"
    // For example, 5 seconds becomes 5000 ms; the Long literal makes the product a Long.
    val durationMs = durationSec * 1000L

    val localItem = ChatMessageItem(
        id = -1,
        role = "user",
        type = "voice",
        text = displayText,
        displayText = display,
        mine = true,
        mid = buildLocalUserMid(),
        toUserId = toUserId,
        voiceInfo = VoiceInfo(
            format = "m4a",
            url = voiceUrl,
            durationMs = durationMs
        ),
        durationSec = durationSec
    )

    enqueueOutgoing(
        toUserId,
        localItem,
        SendChatMessageRequest(
            to_user_id = toUserId,
            text = displayText,
            display_text = display,
            msg_type = "voice",
            payload = VoicePayload(
                data = VoicePayloadData(
                    audioUrl = voiceUrl,
                    durationMs = durationMs,
                    format = "m4a",
                    transcript = displayText
                )
            )
        )
    )
}
