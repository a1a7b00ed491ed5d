/*
 * Orders preview messages ascending by mid; upsertPreviewMessage sorts previews with it.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

internal class PreviewMidComparator : Comparator<ChatMessageItem> {
    override fun compare(a: ChatMessageItem, b: ChatMessageItem): Int =
        compareValues(a.mid, b.mid)
}
