package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

internal fun ChatDetailViewModel.upsertPreviewMessage(item: ChatMessageItem) {
    // A null list counts as empty.
    val current = _messages.value ?: emptyList()
    val nonPreview = current.filterNot { isPreviewMessage(it) }
    // One preview per mid; the new item replaces an existing preview with the same mid.
    val existingPreviewById = current
        .filter { isPreviewMessage(it) }
        .associateByTo(HashMap(16)) { it.mid }
    existingPreviewById[item.mid] = item
    // Previews always follow every non-preview message, ordered by mid. Transfer states are
    // recomputed over the merged list.
    _messages.value = syncTransferStates(
        nonPreview + existingPreviewById.values.sortedWith(PreviewMidComparator())
    )
}
