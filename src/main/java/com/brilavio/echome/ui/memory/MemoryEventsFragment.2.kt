package com.brilavio.echome.ui.memory

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilavio.echome.util.Prefs

private val memoryEventGson = Gson()

/**
 * Returns 0 for a blank roleId, no stored value, unparseable JSON, no cover entry, or a first
 * cover whose res is 0.
 */
internal fun readCoverResIdFromPrefs(roleId: String?): Int {
    val rid = roleId?.trim().orEmpty()
    if (rid.isBlank()) return 0
    val key = "memory_stickers_$rid"
    val raw = Prefs.sp.getString(key, "") as String
    if (raw.isBlank()) return 0

    val type = object : TypeToken<List<MemoryEventStickerStateLite>>() {}.type
    val items = try {
        memoryEventGson.fromJson<List<MemoryEventStickerStateLite>>(raw, type).orEmpty()
    } catch (_: Exception) {
        emptyList()
    }
    return items.firstOrNull { it.isCover }?.res?.takeIf { it != 0 } ?: 0
}
