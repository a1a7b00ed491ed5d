/*
 * Wraps a comparator and, only when it reports a tie, orders the two messages lexicographically by
 * their trimmed mid strings.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

@Suppress("IfThenToElvis", "ReturnCount")
internal class ServerIdThenByMid(
    private val comparator: Comparator<ChatMessageItem>
) : Comparator<ChatMessageItem> {
    override fun compare(
        a: ChatMessageItem,
        b: ChatMessageItem
    ): Int {
        val primary = comparator.compare(a, b)
        if (primary != 0) return primary
        return compareValues(a.mid.trim(), b.mid.trim())
    }
}
