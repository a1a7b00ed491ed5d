/*
 * Sealed row types for the chat list: a tip, non-user and user messages, and a typing indicator.
 */
package com.brilavio.echome.ui

import com.brilavio.echome.network.model.ChatMessageItem

internal sealed class ChatRow {
    data class Tip(val text: String) : ChatRow()
    data class Left(val item: ChatMessageItem) : ChatRow()
    data class Right(val item: ChatMessageItem) : ChatRow()
    object Typing : ChatRow()
}
