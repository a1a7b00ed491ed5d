/*
 * Loads an older page of scene messages from a cursor and merges it into the current list. Local
 * unsent messages stay first, and server messages are deduped by key. It then stores the new
 * cursor and whether more pages remain, and it always clears the loading flag, even when the call
 * throws.
 */
package com.brilavio.echome.ui.viewmodel

/**
 * 加载更多
 * */
internal class LoadMore(
    private val model: PlotChatViewModel,
    private val sceneId: String,
    private val cursor: String,
) {
    suspend operator fun invoke() {
        try {
            val resp = model.api.getSceneMessages(sceneId,1,model.size,cursor)
            val page = resp.data
            val older = model.sortByServerId(page?.content ?: emptyList())
            val cur = model.messages.value ?: emptyList()
            // Items with id 0 and a blank mid are treated as local-only, so they are kept apart
            // from server items.
            val localOffline = cur.filter { it.id == 0 && it.mid.isBlank() }
            val localSnapshotStable = model.dedupeMessages(localOffline)
            val serverCurrent = cur.filterNot { it.id == 0 && it.mid.isBlank() }
            val serverKeys = serverCurrent.map { model.messageDedupeKey(it) }.toSet()
            val olderOnly = older.filter { model.messageDedupeKey(it) !in serverKeys }
            val serverMerged = serverCurrent + olderOnly
            val serverDeduped = model.dedupeMessages(serverMerged)
            val merged = localSnapshotStable + model.sortByServerId(serverDeduped)
            model.postMessages(merged)
            val newCursor = model.normalizeCursor(page?.cursor)
            model.cursor = newCursor
            // More pages remain only if the cursor moved and the page added new keys, so a
            // repeated cursor stops paging.
            model.hasMoreMessages = newCursor != null && newCursor != cursor && olderOnly.isNotEmpty()
        } finally {
            model.loadingMoreMessages = false
        }
    }
}
