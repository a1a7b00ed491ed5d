/*
 * Wraps a comparator and breaks its ties by server id. Ids of zero or below count as
 * Int.MAX_VALUE, so for ids 7 and -1, 7 comes first.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

@Suppress("ReturnCount")
internal class ServerIdThenById(
    private val comparator: Comparator<ChatMessageItem>
) : Comparator<ChatMessageItem> {
    override fun compare(
        a: ChatMessageItem,
        b: ChatMessageItem
    ): Int {
        val primary = comparator.compare(a, b)
        if (primary != 0) return primary
        // Messages without a server id sort last.
        val aId = if (a.id > 0) a.id else Int.MAX_VALUE
        val bId = if (b.id > 0) b.id else Int.MAX_VALUE
        return compareValues(aId, bId)
    }
}
