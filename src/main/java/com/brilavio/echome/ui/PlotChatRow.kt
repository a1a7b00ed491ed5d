/*
 * Defines every kind of row a plot chat list can show, so an adapter can branch on the row type;
 * most rows carry the ChatMessageItem they come from.
 */
package com.brilavio.echome.ui

import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.ChatOption
import com.brilavio.echome.network.model.SceneContextBlock

sealed class PlotChatRow {
    data class Receive(val item: ChatMessageItem) : PlotChatRow()
    data class Send(val item: ChatMessageItem) : PlotChatRow()
    /**
     * The index tells apart the several blocks that one message can produce.
     */
    data class Block(val item: ChatMessageItem, val block: SceneContextBlock, val index: Int) : PlotChatRow()
    data class Prompt(val item: ChatMessageItem) : PlotChatRow()
    data class Options(val item: ChatMessageItem, val options: List<ChatOption>) : PlotChatRow()
    data class Tip(val text: String) : PlotChatRow()
    object Wait : PlotChatRow()
}
