/*
 * Dated content entry for a session; id, did, session_id, date and content are non-nullable.
 */
package com.brilavio.echome.network.model

data class DateItem(
    val id: Int,
    val updateTime: String?,
    val createTime: String?,
    val did: String,
    val session_id: String,
    val user_id: String?,
    val character_id: String?,
    val date: String,
    val content: String
)
