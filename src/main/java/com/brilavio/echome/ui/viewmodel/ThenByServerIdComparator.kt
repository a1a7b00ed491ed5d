/*
 * Breaks ties from the first comparator by ascending id.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

/**
 * 在一级比较器基础上，按 id 正序；没有服务端 id 的消息排在最后。
 */
class ThenByServerIdComparator(
    private val first: Comparator<ChatMessageItem>,
) : Comparator<ChatMessageItem> {
    override fun compare(a: ChatMessageItem, b: ChatMessageItem): Int {
        val r = first.compare(a, b)
        if (r != 0) return r
        // Ids of zero or below become Int.MAX_VALUE, so these messages tie with each other and
        // sort after an id such as 7.
        val aKey = if (a.id > 0) a.id else Int.MAX_VALUE
        val bKey = if (b.id > 0) b.id else Int.MAX_VALUE
        return compareValues(aKey, bKey)
    }
}
