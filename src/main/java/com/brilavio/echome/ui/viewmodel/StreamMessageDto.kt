/*
 * Holds one streamed chat message as Gson parses it, with every field nullable, and converts it to
 * a ChatMessageItem. Text fields are trimmed, blank ones get defaults, and messages left without a
 * session or content are dropped.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.GiftInfo
import com.brilavio.echome.network.model.MessagePayload
import com.brilavio.echome.network.model.TransferInfo
import com.brilavio.echome.network.model.VoiceInfo
import java.util.UUID

/**
 * 流式消息事件
 */
@Keep
internal data class StreamMessageDto(
    val id: Int? = null,
    val updateTime: String? = null,
    val createTime: String? = null,
    val mid: String? = null,
    @SerializedName("session_id")
    val session_id: String? = null,
    val role: String? = null,
    val type: String? = null,
    val content: String? = null,
    @SerializedName("content_tagged")
    val content_tagged: String? = null,
    @SerializedName("is_read")
    val is_read: Boolean? = null,
    val image: String? = null,
    val voice: VoiceInfo? = null,
    val duration: Int? = null,
    val text: String? = null,
    val transfer: TransferInfo? = null,
    val message_kind: String? = null,
    val gift: GiftInfo? = null,
    val payload: MessagePayload? = null,
) {
    /**
     * Returns null rather than a partial item; defaultSessionId is used only when session_id is
     * null or blank.
     */
    fun toChatMessageItem(defaultSessionId: String): ChatMessageItem? {
        // Trimmed content wins, else trimmed content_tagged: content "  " with content_tagged "hi"
        // gives "hi".
        val normalizedContent = content?.trim().orEmpty().ifBlank {
            content_tagged?.trim().orEmpty()
        }
        val normalizedSessionId = session_id?.trim().orEmpty().ifBlank { defaultSessionId }
        // A blank defaultSessionId combined with no session_id still ends here as null.
        if (normalizedSessionId.isBlank() || normalizedContent.isBlank()) return null
        // A missing mid gets a fresh random UUID, so converting the same event twice gives
        // different mids; role defaults to assistant, type to text, is_read to true.
        return ChatMessageItem(
            id = id ?: 0,
            updateTime = updateTime,
            createTime = createTime,
            mid = mid?.trim().orEmpty().ifBlank { UUID.randomUUID().toString() },
            session_id = normalizedSessionId,
            role = role?.trim().orEmpty().ifBlank { "assistant" },
            type = type?.trim().orEmpty().ifBlank { "text" },
            content = normalizedContent,
            content_tagged = content_tagged?.trim().orEmpty().ifBlank { null },
            is_read = is_read ?: true,
            image = image,
            voice = voice,
            duration = duration,
            text = text,
            transfer = transfer,
            message_kind = message_kind,
            gift = gift,
            payload = payload,
        )
    }
}
