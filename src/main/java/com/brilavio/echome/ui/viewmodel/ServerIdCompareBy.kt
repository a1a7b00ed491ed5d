package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

// Messages that already have a server id (id > 0) come before local ones.
@Suppress("UseIfInsteadOfWhen", "IfThenToElvis", "ReturnCount")
internal class ServerIdCompareBy : Comparator<ChatMessageItem> {
    /**
     * Returns 0 for any two server messages or any two local ones, so a tiebreaker is needed for a
     * full order.
     */
    override fun compare(a: ChatMessageItem, b: ChatMessageItem): Int {
        val ai = if (a.id > 0) 0 else 1
        val bi = if (b.id > 0) 0 else 1
        return kotlin.comparisons.compareValues(ai, bi)
    }
}
