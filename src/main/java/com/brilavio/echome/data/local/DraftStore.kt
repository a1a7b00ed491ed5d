/*
 * Keeps per-user, per-type lists of local drafts as Gson JSON arrays in shared preferences, and
 * tracks which draft was open when the app went to the background. save, list, get and delete all
 * read or write one whole list through getList and putList, under a key built from the trimmed
 * type and the normalized user id. A background marker is three preference entries: the process
 * session id, the draft id and a timestamp. markBackgroundDraft writes them, and they are removed
 * either by the same session through clearBackgroundDraftMarkerIfSameProcess or by a consume call
 * in a later session, which reads a different session id as a killed process.
 */
package com.brilavio.echome.data.local

import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilavio.echome.util.Prefs
import kotlin.random.Random

object DraftStore {

    private val gson = Gson()

    const val TYPE_ROLE = "role"
    const val TYPE_PLOT = "plot"

    /**
     * All three marker keys end in the same type and user suffix, so one marker exists per user
     * and type, and clearBackgroundDraftMarker removes one whole set.
     */
    private fun bgPidKey(userId: String, type: String): String = "draft_bg_pid_${type}_$userId"
    private fun bgDraftIdKey(userId: String, type: String): String = "draft_bg_id_${type}_$userId"
    private fun bgTsKey(userId: String, type: String): String = "draft_bg_ts_${type}_$userId"

    fun markBackgroundDraft(userId: String?, type: String, draftId: String?) {
        val finalUserId = normalizeUserId(userId)
        val finalType = type.trim()
        val id = draftId?.trim().orEmpty()
        // Guest users and blank types or ids never get a marker, so every consume call returns
        // null for them.
        if (finalUserId == "guest" || finalType.isBlank() || id.isBlank()) return
        Prefs.sp.edit { putString(bgPidKey(finalUserId, finalType), Prefs.getProcessSessionId()) }
        Prefs.sp.edit { putString(bgDraftIdKey(finalUserId, finalType), id) }
        Prefs.sp.edit { putLong(bgTsKey(finalUserId, finalType), System.currentTimeMillis()) }
    }

    fun clearBackgroundDraftMarkerIfSameProcess(userId: String?, type: String) {
        val finalUserId = normalizeUserId(userId)
        val finalType = type.trim()
        if (finalUserId == "guest" || finalType.isBlank()) return
        val pidKey = bgPidKey(finalUserId, finalType)
        val savedPid = Prefs.sp.getString(pidKey, "").orEmpty().trim()
        if (savedPid.isBlank()) return
        // A marker from an older session is left in place here, so a consume call can still report
        // that session's draft as killed.
        if (savedPid != Prefs.getProcessSessionId()) return
        clearBackgroundDraftMarker(finalUserId, finalType)
    }

    private fun clearBackgroundDraftMarker(finalUserId: String, finalType: String) {
        Prefs.remove(bgPidKey(finalUserId, finalType))
        Prefs.remove(bgDraftIdKey(finalUserId, finalType))
        Prefs.remove(bgTsKey(finalUserId, finalType))
    }

    fun consumeKilledBackgroundDraftId(userId: String?, type: String): String? {
        val finalUserId = normalizeUserId(userId)
        val finalType = type.trim()
        if (finalUserId == "guest" || finalType.isBlank()) return null
        val pidKey = bgPidKey(finalUserId, finalType)
        val savedPid = Prefs.sp.getString(pidKey, "").orEmpty().trim()
        if (savedPid.isBlank()) return null
        // A marker from this same session means the process was not killed, so the marker is kept
        // and nothing is returned.
        if (savedPid == Prefs.getProcessSessionId()) return null

        val draftId = Prefs.sp.getString(bgDraftIdKey(finalUserId, finalType), "").orEmpty().trim()
        // The marker is removed even when the stored draft id is blank, so each killed marker is
        // consumed at most once.
        clearBackgroundDraftMarker(finalUserId, finalType)
        return draftId.ifBlank { null }
    }

    // A marker left by another process session means that process was killed while a draft was open;
    // the most recent of the role/plot markers decides which draft is returned.
    fun consumeKilledBackgroundDraft(userId: String?): LocalDraftItem? {
        val finalUserId = normalizeUserId(userId)
        if (finalUserId == "guest") return null

        val currentPid = Prefs.getProcessSessionId()
        val rolePidKey = bgPidKey(finalUserId, TYPE_ROLE)
        val roleSavedPid = Prefs.sp.getString(rolePidKey, "").orEmpty().trim()
        val plotPidKey = bgPidKey(finalUserId, TYPE_PLOT)
        val plotSavedPid = Prefs.sp.getString(plotPidKey, "").orEmpty().trim()

        val roleKilled = roleSavedPid.isNotBlank() && roleSavedPid != currentPid
        val plotKilled = plotSavedPid.isNotBlank() && plotSavedPid != currentPid
        if (!roleKilled && !plotKilled) return null

        // A marker that was not killed counts as timestamp 0, so it cannot outrank a killed one.
        val roleTs = if (roleKilled) Prefs.sp.getLong(bgTsKey(finalUserId, TYPE_ROLE), 0L) else 0L
        val plotTs = if (plotKilled) Prefs.sp.getLong(bgTsKey(finalUserId, TYPE_PLOT), 0L) else 0L

        // Ties favour plot: with both killed, roleTs 1000 and plotTs 1000 pick plot, while roleTs
        // 2000 and plotTs 1000 pick role.
        val pickType = when {
            plotKilled && plotTs >= roleTs -> TYPE_PLOT
            roleKilled -> TYPE_ROLE
            else -> TYPE_ROLE
        }
        val targetId = Prefs.sp.getString(bgDraftIdKey(finalUserId, pickType), "").orEmpty().trim().ifBlank { null }
        val draft = if (targetId != null) get(userId, pickType, targetId) else null
        // If the marked draft id is missing or no longer stored, the newest draft of the picked
        // type is returned instead.
        val fallback = if (draft != null) null else list(userId, pickType).firstOrNull()

        // Both killed markers are cleared, including the one whose type was not picked.
        if (roleKilled) clearBackgroundDraftMarker(finalUserId, TYPE_ROLE)
        if (plotKilled) clearBackgroundDraftMarker(finalUserId, TYPE_PLOT)
        return draft ?: fallback
    }

    fun save(
        userId: String?,
        type: String,
        id: String? = null,
        title: String,
        subtitle: String?,
        payloadJson: String,
        limit: Int = 50
    ): LocalDraftItem {
        val finalUserId = normalizeUserId(userId)
        val now = System.currentTimeMillis()
        // With no usable id, the current time and a random suffix form one, for example 5000 and
        // 1234 give "5000_1234"; the upper bound is exclusive, so the suffix runs from 1000 to
        // 9998.
        val finalId = id?.trim().takeIf { !it.isNullOrBlank() } ?: "${now}_${Random.nextInt(1000, 9999)}"
        val item = LocalDraftItem(
            id = finalId,
            type = type.trim(),
            title = title.trim(),
            cover = subtitle?.trim().takeIf { !it.isNullOrBlank() },
            payloadJson = payloadJson,
            ts = now
        )

        // Dropping any item with the same id and inserting at index 0 turns save into an upsert
        // that moves the draft to the front.
        val currentList = getList(finalUserId, type).filter { it.id != item.id }.toMutableList()
        currentList.add(0, item)
        // take(limit) keeps the front of the list, so with limit 50 and 50 stored drafts, the last
        // item by position is dropped.
        val limitedList = currentList.filter { it.type.trim() == type.trim() }.take(limit)
        putList(finalUserId, type, limitedList)
        return item
    }

    fun list(userId: String?, type: String): List<LocalDraftItem> {
        val finalUserId = normalizeUserId(userId)
        return getList(finalUserId, type)
            .filter { it.type.trim() == type.trim() }
            .sortedByDescending { it.ts }
    }

    fun delete(userId: String?, type: String, id: String): Boolean {
        val finalUserId = normalizeUserId(userId)
        val targetId = id.trim()
        if (targetId.isBlank()) return false
        val currentList = getList(finalUserId, type)
        val newList = currentList.filter { it.id != targetId }
        // An unchanged size means no item had that id, so nothing is written and false is
        // returned.
        if (newList.size == currentList.size) return false
        putList(finalUserId, type, newList)
        return true
    }

    fun get(userId: String?, type: String, id: String): LocalDraftItem? {
        val finalUserId = normalizeUserId(userId)
        val targetId = id.trim()
        if (targetId.isBlank()) return null
        return getList(finalUserId, type).firstOrNull { it.id == targetId }
    }

    private fun normalizeUserId(userId: String?): String {
        val trimmed = userId?.trim()
        // Null, empty or whitespace-only ids all map to "guest", so callers without a user share
        // one set of lists.
        return if (trimmed.isNullOrBlank()) "guest" else trimmed
    }

    private fun key(userId: String, type: String): String {
        return "drafts_${type.trim()}_$userId"
    }

    private fun getList(userId: String, type: String): List<LocalDraftItem> {
        val storageKey = key(userId, type)
        val raw = Prefs.sp.getString(storageKey, "").orEmpty().trim()
        if (raw.isBlank()) return emptyList()
        // Malformed JSON or a null parse result gives an empty list, so the next save overwrites
        // the stored string.
        return runCatching {
            gson.fromJson<List<LocalDraftItem>>(raw, object : TypeToken<List<LocalDraftItem>>() {}.type) ?: emptyList()
        }.getOrDefault(emptyList())
    }

    private fun putList(userId: String, type: String, list: List<LocalDraftItem>) {
        val storageKey = key(userId, type)
        val json = gson.toJson(list)
        Prefs.sp.edit { putString(storageKey, json) }
    }
}
