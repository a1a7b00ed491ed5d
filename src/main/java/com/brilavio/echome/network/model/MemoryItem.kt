/*
 * Holds one memory record with ids, session, title, content and an importance flag, plus optional
 * timestamps, colour and image.
 */
package com.brilavio.echome.network.model

data class MemoryItem(
    val id: Int,
    val updateTime: String?,
    val createTime: String?,
    val mid: String,
    val session_id: String,
    val user_id: String?,
    val character_id: String?,
    val title: String,
    val content: String,
    val is_important: Boolean,
    val color: String?,
    val image: String?
)
