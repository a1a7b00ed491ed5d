/*
 * Holds one session's font and action-text display settings as a single immutable
 * FontSettingsState in LiveData, loaded from the session runtime on the server and written back by
 * save. init records the session id and starts the load. Each setter replaces the state with a
 * copy that differs in one field. save sends a snapshot and signals its result through the
 * isLoading, saveSuccess and errorMessage fields, which the UI resets with the two handled
 * callbacks. Loading also parses the two bubble skin JSON strings to get bubble text colors.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.UpdateSessionUISettingsRequest
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.util.ImageLoader

/**
 * 会话字号设置 ViewModel
 */
class ChatFontSettingsViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)
    /**
     * Starts from a default state, so setters work before loading ends; a later successful load
     * posts a whole new state and replaces those edits.
     */
    private val _state = MutableLiveData(FontSettingsState())
    val state: LiveData<FontSettingsState> = _state

    /**
     * Stays null until init is called; save then returns without doing anything.
     */
    private var sid: String? = null

    /**
     * A null or blank id is stored but nothing is loaded.
     */
    fun init(sid: String?) {
        this.sid = sid
        if (!sid.isNullOrBlank()) {
            loadSettings(sid)
        }
    }

    private fun loadSettings(sid: String) {
        launchSafe {
            val response = api.getSessionRuntime(sid)
            // A non-200 status, missing data or missing ui_settings leaves the current state
            // unchanged.
            if (response.status == 200 && response.data != null) {
                val runtime = response.data
                val ui = runtime.ui_settings
                // 从气泡皮肤配置提取文字颜色
                val (bubbleDefaultColor, bubbleDefaultBracketColor) = parseBubbleColors(runtime.bubble1)
                // bubble1 feeds the AI bubble colors and bubble2 the user bubble colors; textColor
                // becomes the outer color and textColorInBrackets the inner one.
                val (bubbleUserColor, bubbleUserBracketColor) = parseBubbleColors(runtime.bubble2)
                if (ui != null) {
                    // The server ratio is a multiplier, and fontRatio is a truncated percentage:
                    // 1.234 gives 123.4, so fontRatio is 123 while lineHeightRatio stays 1.234.
                    val ratio = ui.line_height_ratio * 100
                    val rawLevel = ui.font_size_level
                    // null/空/standard回退为16f
                    val level = if (rawLevel.isNullOrEmpty() || rawLevel == "standard") "16f" else rawLevel
                    // postValue is used because this may run off the main thread. A missing action
                    // color becomes an empty string, which save reads as follow the bubble.
                    _state.postValue(
                        FontSettingsState(
                            "system_default",
                            fontSizeLevel = level,
                            fontRatio = ratio.toInt(),
                            lineHeightRatio = ratio / 100.0,
                            actionSymbol = ui.action_symbol ?: "parentheses",
                            actionInnerVisible = ui.action_inner_visible ?: true,
                            actionOuterVisible = ui.action_outer_visible ?: true,
                            actionInnerItalic = ui.action_inner_italic ?: true,
                            aiActionInnerColor = ui.ai_action_inner_color ?: "",
                            aiActionInnerOpacity = ui.ai_action_inner_opacity ?: 100,
                            userActionInnerColor = ui.user_action_inner_color ?: "",
                            userActionInnerOpacity = ui.user_action_inner_opacity ?: 100,
                            aiActionOuterColor = ui.ai_action_outer_color ?: "",
                            aiActionOuterOpacity = ui.ai_action_outer_opacity ?: 100,
                            userActionOuterColor = ui.user_action_outer_color ?: "",
                            userActionOuterOpacity = ui.user_action_outer_opacity ?: 100,
                            bubbleAiOuterColor = bubbleDefaultColor,
                            bubbleAiInnerColor = bubbleDefaultBracketColor,
                            bubbleUserOuterColor = bubbleUserColor,
                            bubbleUserInnerColor = bubbleUserBracketColor
                        )
                    )
                }
            }
        }
    }

    /** 从气泡皮肤JSON字符串中提取文字颜色，返回(textColor, textColorInBrackets) */
    private fun parseBubbleColors(bubbleJson: String?): Pair<String?, String?> {
        // Returns nulls for a missing or blank skin.
        if (bubbleJson.isNullOrBlank()) return Pair(null, null)
        return try {
            // Any parse failure, including JSON that yields no object, is caught below and gives a
            // pair of nulls.
            val config = Gson().fromJson(bubbleJson, ImageLoader.BubbleSkinConfig::class.java)
            Pair(config.textColor, config.textColorInBrackets)
        } catch (e: Exception) {
            Pair(null, null)
        }
    }

    fun setFontSizeLevel(level: String) {
        // Every setter is a no-op if the state is null and assigns value directly, so it must be
        // called on the main thread.
        _state.value = _state.value?.copy(fontSizeLevel = level)
    }

    fun setFontRatio(ratio: Int) {
        // Keeps the two ratio fields in step, e.g. 120 gives a lineHeightRatio of 1.2.
        _state.value = _state.value?.copy(fontRatio = ratio, lineHeightRatio = ratio / 100.0)
    }

    fun setActionInnerVisible(visible: Boolean) {
        _state.value = _state.value?.copy(actionInnerVisible = visible)
    }

    fun setActionOuterVisible(visible: Boolean) {
        _state.value = _state.value?.copy(actionOuterVisible = visible)
    }

    fun setActionInnerItalic(italic: Boolean) {
        _state.value = _state.value?.copy(actionInnerItalic = italic)
    }

    fun setAiActionInnerColor(color: String) {
        _state.value = _state.value?.copy(aiActionInnerColor = color)
    }

    fun setAiActionInnerOpacity(opacity: Int) {
        _state.value = _state.value?.copy(aiActionInnerOpacity = opacity)
    }

    fun setUserActionInnerColor(color: String) {
        _state.value = _state.value?.copy(userActionInnerColor = color)
    }

    fun setUserActionInnerOpacity(opacity: Int) {
        _state.value = _state.value?.copy(userActionInnerOpacity = opacity)
    }

    fun setAiActionOuterColor(color: String) {
        _state.value = _state.value?.copy(aiActionOuterColor = color)
    }

    fun setAiActionOuterOpacity(opacity: Int) {
        _state.value = _state.value?.copy(aiActionOuterOpacity = opacity)
    }

    fun setUserActionOuterColor(color: String) {
        _state.value = _state.value?.copy(userActionOuterColor = color)
    }

    fun setUserActionOuterOpacity(opacity: Int) {
        _state.value = _state.value?.copy(userActionOuterOpacity = opacity)
    }

    fun save() {
        // s is the snapshot sent to the server; edits made after this call are not in the request.
        val s = _state.value ?: return
        val sidVal = sid ?: return
        // Set synchronously so the UI shows saving before the coroutine starts.
        _state.value = s.copy(isLoading = true)
        launchSafe {
            // 颜色为空字符串时，对应的 xxx_follow_bubble 标记为 true
            val request = UpdateSessionUISettingsRequest(
                "system_default",
                font_ratio = s.fontRatio,
                font_size_level = s.fontSizeLevel,
                line_height_ratio = s.lineHeightRatio,
                action_symbol = s.actionSymbol,
                action_inner_visible = s.actionInnerVisible,
                action_outer_visible = s.actionOuterVisible,
                action_inner_italic = s.actionInnerItalic,
                ai_action_inner_follow_bubble = s.aiActionInnerColor.isEmpty(),
                ai_action_inner_color = s.aiActionInnerColor,
                ai_action_inner_opacity = s.aiActionInnerOpacity,
                user_action_inner_follow_bubble = s.userActionInnerColor.isEmpty(),
                user_action_inner_color = s.userActionInnerColor,
                user_action_inner_opacity = s.userActionInnerOpacity,
                ai_action_outer_follow_bubble = s.aiActionOuterColor.isEmpty(),
                ai_action_outer_color = s.aiActionOuterColor,
                ai_action_outer_opacity = s.aiActionOuterOpacity,
                user_action_outer_follow_bubble = s.userActionOuterColor.isEmpty(),
                user_action_outer_color = s.userActionOuterColor,
                user_action_outer_opacity = s.userActionOuterOpacity
            )
            val response = try {
                api.updateSessionUISettings(sidVal, request)
            } catch (e: Exception) {
                // Clears the saving state; launchSafe's handler still reports the error.
                _state.postValue((_state.value ?: s).copy(isLoading = false))
                throw e
            }
            // Success posts the snapshot s with saveSuccess set, replacing any edits made while
            // the request ran. Failure instead builds on the current state and keeps those edits.
            if (response.status == 200) {
                _state.postValue(s.copy(isLoading = false, saveSuccess = true))
            } else {
                _state.postValue((_state.value ?: s).copy(isLoading = false, errorMessage = "保存失败"))
            }
        }
    }

    /**
     * Clears the one-shot flag so an observer does not act on the same success twice.
     */
    fun onSaveSuccessHandled() {
        _state.value = _state.value?.copy(saveSuccess = false)
    }

    /**
     * Clears the shown error so it is not reported again.
     */
    fun onErrorHandled() {
        _state.value = _state.value?.copy(errorMessage = null)
    }
}
