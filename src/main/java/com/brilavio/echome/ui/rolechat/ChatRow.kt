/*
 * Models each row a chat list can show as a closed set of cases: most pair a left or right side
 * with a message kind and wrap one ChatMessageItem, while SystemMessage, Tip and Typing carry only
 * text or nothing.
 */
package com.brilavio.echome.ui.rolechat

import com.brilavio.echome.network.model.ChatMessageItem

sealed class ChatRow {
    data class Left(val item: ChatMessageItem) : ChatRow()
    data class Right(val item: ChatMessageItem) : ChatRow()

    data class RightImage(val item: ChatMessageItem) : ChatRow()
    data class LeftImage(val item: ChatMessageItem) : ChatRow()

    /**
     * Voice rows add a showText flag, so two rows with the same item but a different flag are not
     * equal.
     */
    data class RightVoice(val item: ChatMessageItem, val showText: Boolean) : ChatRow()
    data class LeftVoice(val item: ChatMessageItem, val showText: Boolean) : ChatRow()

    data class RightGift(val item: ChatMessageItem) : ChatRow()
    data class LeftGift(val item: ChatMessageItem) : ChatRow()
    data class RightTransfer(val item: ChatMessageItem) : ChatRow()
    data class LeftTransfer(val item: ChatMessageItem) : ChatRow()

    data class RightSticker(val item: ChatMessageItem) : ChatRow()
    data class LeftSticker(val item: ChatMessageItem) : ChatRow()

    data class SystemMessage(val text: String) : ChatRow()
    data class Tip(private val text: String) : ChatRow()
    object Typing : ChatRow()


}
