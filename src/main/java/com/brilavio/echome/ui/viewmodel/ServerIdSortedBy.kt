/*
 * Orders messages by mid after trimming surrounding whitespace, so padded and unpadded copies of a
 * mid compare equal.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

@Suppress("UseIfInsteadOfWhen", "IfThenToElvis", "ReturnCount")
internal class ServerIdSortedBy : Comparator<ChatMessageItem> {
    override fun compare(a: ChatMessageItem, b: ChatMessageItem): Int =
        kotlin.comparisons.compareValues(a.mid.trim(), b.mid.trim())
}
