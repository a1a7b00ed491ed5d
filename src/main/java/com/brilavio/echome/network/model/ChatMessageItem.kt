/*
 * Holds one chat message: ids, session, sender role and type, text content and read flag, plus
 * nullable fields that only some message kinds fill.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class ChatMessageItem(
    val id: Int,
    val updateTime: String?,
    val createTime: String?,
    val mid: String,
    val session_id: String,
    val role: String,
    val type: String,
    val content: String,
    val content_tagged: String? = null,
    val is_read: Boolean,
    val options: List<ChatOption>? = null,
    val finish: Boolean? = null,
    @SerializedName("user_id") val user_id: String? = null,
    val image: String? = null,
    @SerializedName("image_url") val image_url: String? = null,
    val voice: VoiceInfo? = null, // voice 字段可能为 null
    val duration: Int? = null,
    val text: String? = null,

    val transfer: TransferInfo? = null,

    val message_kind: String? = null,
    val gift: GiftInfo? = null,
    val payload: MessagePayload? = null,
    val context_blocks: List<SceneContextBlock>? = null,
    val isLocal: Boolean? = null,
)
