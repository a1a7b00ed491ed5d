/*
 * Keeps the chat-mode list for a session and applies the chosen mode on the server. loadModes
 * fetches the mode config, parses it into ChatModeItems, adds a fixed custom entry, and posts the
 * list to modes and fillModes. prefill marks the mode stored for the session in Prefs, so it only
 * finds a match after modes has been filled. selectAndApply marks a row and sends its code to the
 * server. On status 200 it saves the code and name under session-specific keys and posts to
 * applyOk; on any other status it posts a message to applyError.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.UpdateChatSessionRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.util.Logger
import com.brilavio.echome.util.Prefs
import java.util.Locale

class ChatModeViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)

    private val _modes = MutableLiveData<List<ChatModeItem>>(emptyList())
    val modes: LiveData<List<ChatModeItem>> = _modes

    private val _fillModes = MutableLiveData<Boolean>(false)
    val fillModes: LiveData<Boolean> = _fillModes

    /**
     * Holds a timestamp, so every successful apply posts a new value even when the same mode is
     * applied twice.
     */
    private val _applyOk = MutableLiveData<Long>(0L)
    val applyOk: LiveData<Long> = _applyOk

    private val _applyError = MutableLiveData<String>()
    val applyError: LiveData<String> = _applyError

    /**
     * A blank icon key falls back to the type key, and unknown keys map to ic_action1. For
     * example, icon "" with type "novel" gives lbl_mxxz_novel.
     */
    private fun iconToRes(key: String, fallback: String): Int {
        val k = key.ifBlank { fallback }
        return when (k) {
            "daily_chat", "chat" -> R.mipmap.lbl_mxxz_daily
            "healing", "healing_tree" -> R.mipmap.ic_mode2
            "story_theater", "theater" -> R.mipmap.lbl_mxxz_story
            "novel", "novel_mode" -> R.mipmap.lbl_mxxz_novel
            else -> R.mipmap.ic_action1
        }
    }

    /**
     * Returns null when root, chat_modes or modesByType is absent; loadModes turns that into an
     * empty list, so no custom entry is shown either.
     */
    private fun parseModes(root: JsonObject?): List<ChatModeItem>? {
        val dataObj = root ?: return null
        val chatModes = dataObj.getAsJsonObject("chat_modes") ?: return null
        val langsArr = chatModes.getAsJsonArray("langs")
        val orderArr = chatModes.getAsJsonArray("order")
        val modesByType = chatModes.getAsJsonObject("modesByType") ?: return null

        val def = Locale.getDefault().language
        // A device language starting with "zh" picks "zh" and anything else picks "en". If langs
        // doesn't list that choice and defaultLang is set, defaultLang wins. For example, device
        // "fr" gives "en", then langs ["zh"] with defaultLang "zh" gives "zh".
        var currentLang = if (def.startsWith("zh")) "zh" else "en"
        val defaultLang = chatModes.string("defaultLang")
        val langSet = mutableSetOf<String>()
        langsArr?.forEach { langSet.add(it.asString) }
        if (!langSet.contains(currentLang) && defaultLang != null) currentLang = defaultLang

        val order = mutableListOf<String>()
        orderArr?.forEach { order.add(it.asString) }
        // With no order array, modes follow the key order of modesByType.
        if (order.isEmpty()) {
            for (key in modesByType.entrySet()) order.add(key.key)
        }

        val list = ArrayList<ChatModeItem>()
        for (typeKey in order) {
            // Order keys with no matching object in modesByType are skipped.
            val entry = modesByType.getAsJsonObject(typeKey) ?: continue
            // Prefer the chosen language, then Chinese, then English
            val l = entry.getAsJsonObject(currentLang)
                ?: entry.getAsJsonObject("zh")
                ?: entry.getAsJsonObject("en") ?: continue
            val name = l.string("name") ?: typeKey
            val desc = l.string("description") ?: ""
            val example = l.string("example") ?: ""
            val badge = l.string("badge") ?: ""
            val icon = entry.string("icon") ?: ""
            val iconRes = iconToRes(icon, typeKey)
            // A selected value that can't be read as a boolean counts as false.
            val selected = try { entry.get("selected")?.asBoolean ?: false } catch (_: Exception) { false }
            list.add(ChatModeItem(typeKey, name, example, desc, badge, iconRes, selected))
        }
        // The custom entry is always appended after the server modes.
        list.add(ChatModeItem("custom", "自定义", "在角色对话页面编辑自定义提示词", "按照token使用量收取", "按照token使用量收取", R.mipmap.ic_action1))
        return list
    }

    fun loadModes() {
        launchSafe {
            val resp = api.getChatModes()
            val list = parseModes(resp.data)
            _modes.postValue(list ?: emptyList())
            _fillModes.postValue(true)
        }
    }

    /**
     * An unset preference falls back to daily_chat. If no loaded mode has that code, the current
     * selection stays as it is.
     */
    fun prefill(sid: String) {
        val key = "chat_mode_$sid"
        val sp = Prefs.sp
        val mode = sp.getString(key, "daily_chat") as String
        Logger.d("parse mode value = ${modes.value}")
        val idx = modes.value?.indexOfFirst { it.code == mode } ?: -1
        if (idx >= 0) select(idx)
    }

    /**
     * Sets the value directly, so it must run on the main thread. An index outside the list leaves
     * every row unselected.
     */
    fun select(index: Int) {
        val list = (modes.value ?: emptyList()).mapIndexed { i, it -> it.copy(selected = i == index) }
        _modes.value = list
    }

    private fun applySelectedInternal(sid: String, modeCode: String, modeTitle: String) {
        launchSafe {
            val resp = api.updateChatSession(sid, UpdateChatSessionRequest(modeCode))
            // Preferences are written only after the server accepts the mode, so prefill later
            // restores that mode.
            if (resp.status == 200) {
                val key = "chat_mode_$sid"
                Prefs.sp.edit().putString(key, modeCode).apply()
                Prefs.sp.edit().putString("chat_mode_name_$sid", modeTitle).apply()
                _applyOk.postValue(System.currentTimeMillis())
            } else {
                _applyError.postValue(resp.msg?.ifBlank { "应用失败" } ?: "应用失败")
            }
        }
    }

    fun selectAndApply(sid: String, index: Int) {
        // The trimmed id is used both for the request and for the preference keys.
        val s = sid.trim()
        if (s.isBlank()) { _applyError.postValue("会话无效"); return }
        val current = modes.value ?: emptyList()
        if (index < 0 || index >= current.size) { _applyError.postValue("请选择模型"); return }
        val item = current[index]
        // The row is marked selected before the request is sent.
        val updated = current.mapIndexed { i, it -> it.copy(selected = i == index) }
        _modes.value = updated
        applySelectedInternal(s, item.code, item.name)
    }
}
