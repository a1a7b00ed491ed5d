/*
 * Loads the reply-language options and a chat session's current reply language, then lets the user
 * change it on the server. load fetches the modes and the session detail, picks one selection by a
 * fallback order, saves it to Prefs under a key built from the session id, and posts the list with
 * that item flagged. applyLanguage reuses the session detail stored by load when the sid matches,
 * and otherwise refetches it before sending the update. On status 200 it updates the stored
 * detail, Prefs and the selected flags, then posts a timestamp. lastSid and sessionDetail are the
 * state the two calls share.
 */
package com.brilavio.echome.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.ChatSessionDetailData
import com.brilavio.echome.network.model.UpdateChatSessionRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.util.Prefs

class ChatReplyLanguageViewModel : BaseViewModel() {
    internal val api: ApiService = ApiClient.create(ApiService::class.java)
    /**
     * Set by load and by applyLanguage, so the stored detail always belongs to this sid.
     */
    private var lastSid: String? = null
    private var sessionDetail: ChatSessionDetailData? = null

    private val _languages = MutableLiveData<List<ReplyLanguageItem>>(emptyList())
    val languages: LiveData<List<ReplyLanguageItem>> = _languages

    /**
     * A timestamp rather than a flag, so two successes in a row still post different values.
     */
    private val _applyOk = MutableLiveData(0L)
    val applyOk: LiveData<Long> = _applyOk

    private val _applyError = MutableLiveData<String?>()
    val applyError: LiveData<String?> = _applyError

    fun load(sid: String) {
        lastSid = sid
        launchSafe {
            val modesData = api.getChatModes().data
            val opts = parseReplyLanguages(modesData)
            
            sessionDetail = api.getChatSessionDetail(sid).data
            val sessionLang = sessionDetail?.reply_language?.trim().orEmpty()
            
            val cached = (Prefs.sp.getString("chat_reply_language_$sid", "") as String).trim()
            val defaultLang = opts.defaultLang?.trim().orEmpty()
            
            // Session value first, then cached choice, then server default, then first option
            val selected = when {
                sessionLang.isNotBlank() -> sessionLang
                cached.isNotBlank() -> cached
                defaultLang.isNotBlank() -> defaultLang
                // This picks the option's name, not its code.
                opts.langs.isNotEmpty() -> opts.langs.first().name
                else -> ""
            }
            
            val items = opts.langs.map { o ->
                ReplyLanguageItem(
                    code = o.code,
                    name = o.name,
                    selected = matchesSelected(selected, o.code, o.name),
                )
            }
            // Saving whichever source won means a later load without a session value reuses it.
            // For example, with no session value, no saved value and a default of "English",
            // "English" is stored.
            if (selected.isNotBlank()) {
                Prefs.sp.edit().putString("chat_reply_language_$sid", selected).apply()
            }
            _languages.postValue(items)
        }
    }

    fun applyLanguage(sid: String, item: ReplyLanguageItem) {
        if (sid.isBlank()) return
        launchSafe {
            // Refetches when nothing is stored yet or the stored detail belongs to another sid.
            if (sessionDetail == null || lastSid != sid) {
                sessionDetail = api.getChatSessionDetail(sid).data
                lastSid = sid
            }
            val current = sessionDetail
            val resp = api.updateChatSession(
                sid,
                UpdateChatSessionRequest(reply_language = item.name)
            )
            if (resp.status == 200) {
                // If the detail fetch returned null, a minimal detail is built that holds only the
                // new language.
                sessionDetail = current?.copy(reply_language = item.name)
                    ?: ChatSessionDetailData(
                        sid = sid,
                        image = null,
                        mode = null,
                        is_top = null,
                        background_image = null,
                        reply_language = item.name
                    )
                Prefs.sp.edit().putString("chat_reply_language_$sid", item.name).apply()
                // Flags are reset by matching the code, while the server and Prefs store the name.
                val now = languages.value.orEmpty().map { r ->
                    r.copy(selected = r.code == item.code)
                }
                _languages.postValue(now)
                _applyOk.postValue(System.currentTimeMillis())
            } else {
                // Uses a fixed message when the response msg is null or blank.
                _applyError.postValue(resp.msg?.trim().orEmpty().ifBlank { "设置失败" })
            }
        }
    }
}
