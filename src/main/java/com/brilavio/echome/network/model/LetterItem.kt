/*
 * Describes one letter with required id, lid, session_id and content; every other field is
 * nullable.
 */
package com.brilavio.echome.network.model

/**
 * status defaults to null when it is not supplied.
 */
data class LetterItem(
    val id: Int,
    val updateTime: String?,
    val createTime: String?,
    val lid: String,
    val session_id: String,
    val user_id: String?,
    val character_id: String?,
    val title: String?,
    val content: String,
    val date: String?,
    val excerpt: String?,
    val weather_code: String?,
    val weather_text: String?,
    val weather_icon: String?,
    val status: Int? = null
)
