/*
 * Represents one message from a scene stream result and converts it into a ChatMessageItem,
 * replacing missing or blank fields with defaults.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class SceneStreamResultMessage(
    val id: Int? = null,
    val mid: String? = null,
    @SerializedName("session_id")
    val session_id: String? = null,
    @SerializedName("scene_session_id")
    val scene_session_id: String? = null,
    val role: String? = null,
    val type: String? = null,
    val content: String? = null,
    @SerializedName("is_read")
    val is_read: Boolean? = null,
    val context_blocks: List<SceneContextBlock>? = null,
    val options: List<ChatOption>? = null,
    val finish: Boolean? = null
) {
    /**
     * Each string is trimmed first, so a role of "  " or null becomes "assistant" and a blank type
     * becomes "assistant_reply"; a null id becomes 0 and a null is_read becomes false.
     */
    fun toChatMessageItem(): ChatMessageItem {
        // Options, finish and context_blocks pass through unchanged and may stay null.
        return ChatMessageItem(
            id ?: 0,
            null,
            null,
            mid = mid?.trim().orEmpty(),
            // Falls back to the plain session id when no scene session id is present
            session_id = scene_session_id?.trim().orEmpty().ifBlank { session_id?.trim().orEmpty() },
            role = role?.trim().orEmpty().ifBlank { "assistant" },
            type = type?.trim().orEmpty().ifBlank { "assistant_reply" },
            content = content?.trim().orEmpty(),
            is_read = is_read ?: false,
            options = options,
            finish = finish,
            context_blocks = context_blocks
        )
    }
}
