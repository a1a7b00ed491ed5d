/*
 * One page of chat messages with total count, untyped extra data and optional cursor.
 */
package com.brilavio.echome.network.model

data class ChatMessagesPageData(
    val content: List<ChatMessageItem>,
    val totalElements: Int,
    val extendData: Any?,
    val cursor: String? = null
)
