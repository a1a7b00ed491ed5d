/*
 * Shows a prompt or system notice row by putting the message's content into a single text view.
 */
package com.brilavio.echome.ui

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemPlotChatPromptBinding
import com.brilavio.echome.network.model.ChatMessageItem

internal class PlotPromptVH(
    private val vb: ItemPlotChatPromptBinding
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: ChatMessageItem) {
        vb.tvPrompt.text = item.content
    }
}
