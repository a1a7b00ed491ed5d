/*
 * Puts messages whose server id is above zero before all others, and leaves ties for later
 * comparators.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

/**
 * 正序一级键：服务端已落库消息（id > 0）优先。
 */
class ServerIdOrderComparator : Comparator<ChatMessageItem> {
    override fun compare(a: ChatMessageItem, b: ChatMessageItem): Int =
        compareValues(if (a.id > 0) 0 else 1, if (b.id > 0) 0 else 1)
}
