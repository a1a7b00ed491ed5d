/*
 * Orders indexed chat messages only by their mid through compareValues; the index plays no part in
 * the result.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

internal class ChatMidComparator<T> : Comparator<IndexedValue<ChatMessageItem>> {
    override fun compare(
        left: IndexedValue<ChatMessageItem>,
        right: IndexedValue<ChatMessageItem>
    ): Int {
        return compareValues(left.value.mid, right.value.mid)
    }
}
