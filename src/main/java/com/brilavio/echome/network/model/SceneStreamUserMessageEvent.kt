/*
 * Models a user message event from a scene stream as Gson reads it, with every field nullable, and
 * turns it into a ChatMessageItem.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class SceneStreamUserMessageEvent(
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
    val is_read: Boolean? = null
) {
    fun toChatMessageItem(): ChatMessageItem? {
        // Falls back to the plain session id when no scene session id is set
        val resolvedSceneSessionId = (scene_session_id?.trim().orEmpty()).ifBlank {
            session_id?.trim().orEmpty()
        }
        val resolvedContent = content?.trim().orEmpty()
        // When both ids are blank, for example scene_session_id " " and session_id null, this
        // yields null instead of an item; empty content is still kept.
        if (resolvedSceneSessionId.isBlank()) return null
        // Values go in trimmed; a null id becomes 0, blank role and type become "user" and
        // "user_message", and a null is_read counts as read.
        return ChatMessageItem(
            id ?: 0,
            null,
            null,
            mid?.trim().orEmpty(),
            resolvedSceneSessionId,
            role?.trim().orEmpty().ifBlank { "user" },
            type?.trim().orEmpty().ifBlank { "user_message" },
            resolvedContent,
            is_read = is_read ?: true
        )
    }
}
