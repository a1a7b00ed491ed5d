/*
 * Breaks ties from the first comparator by mid with surrounding whitespace removed, so " a" and
 * "a" compare equal.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

/**
 * 在给定一级比较器基础上，按去除首尾空白后的 mid 排序。
 */
class ThenByMidComparator(
    private val first: Comparator<ChatMessageItem>,
) : Comparator<ChatMessageItem> {
    override fun compare(a: ChatMessageItem, b: ChatMessageItem): Int {
        val r = first.compare(a, b)
        if (r != 0) return r
        return compareValues(
            a.mid.trim(),
            b.mid.trim(),
        )
    }
}
