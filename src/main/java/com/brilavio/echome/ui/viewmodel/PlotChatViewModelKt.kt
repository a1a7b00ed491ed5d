/*
 * Helpers for the plot chat view model: a JSON media type, chat message matching, a lenient Gson
 * string read and flattening scene blocks to text.
 */
package com.brilavio.echome.ui.viewmodel

import com.google.gson.JsonObject
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SceneContextBlock
import okhttp3.MediaType.Companion.toMediaType

internal val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

/**
 * Ids decide when both are positive, mids when both are non-blank; otherwise session, content and
 * updateTime-or-createTime must all match.
 */
internal fun sameMessage(item: ChatMessageItem, other: ChatMessageItem): Boolean {
    return when {
        item.id > 0 && other.id > 0 -> item.id == other.id
        item.mid.isNotBlank() && other.mid.isNotBlank() -> item.mid == other.mid
        else -> item.session_id == other.session_id &&
            item.content == other.content &&
            (item.updateTime ?: item.createTime) == (other.updateTime ?: other.createTime)
    }
}

internal fun JsonObject.string(key: String): String? = try {
    get(key)?.asString
} catch (_: Exception) {
    null
}

/**
 * Blocks with blank text are dropped, dialogue with a speaker becomes "A：hi", and the remaining
 * blocks are joined with a blank line.
 */
internal fun List<SceneContextBlock>.toPlainSceneContent(): String = mapNotNull { block ->
    val text = block.text?.trim().orEmpty()
    if (text.isBlank()) {
        null
    } else {
        val type = block.type?.trim()?.lowercase().orEmpty()
        val speaker = block.speaker?.trim().orEmpty()
        when {
            type == "dialogue" && speaker.isNotBlank() -> speaker + "：" + text
            else -> text
        }
    }
}.joinToString("\n\n")
