package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.SceneSessionBrief
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.util.Logger
import kotlinx.coroutines.launch

/**
 * @Name: ChatViewModel
 * @Description: 会话列表（角色会话按分类分组、剧情会话）与删除
 */
class ChatViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    private val _roleCategories = MutableLiveData<List<ChatCategory>>()
    val roleCategories: LiveData<List<ChatCategory>> = _roleCategories
    private val _teenRoleSessions = MutableLiveData<List<ChatSessionBrief>>()
    val teenRoleSessions: LiveData<List<ChatSessionBrief>> = _teenRoleSessions
    private val _plotSessions = MutableLiveData<List<SceneSessionBrief>>()
    val plotSessions: LiveData<List<SceneSessionBrief>> = _plotSessions

    /** Session id of the deleted session. */
    private val _roleDeleted = MutableLiveData<String>()
    val roleDeleted: LiveData<String> = _roleDeleted
    /** Error text of a failed delete. */
    private val _roleDeleteFailed = MutableLiveData<String>()
    val roleDeleteFailed: LiveData<String> = _roleDeleteFailed
    private val _plotDeleted = MutableLiveData<String>()
    val plotDeleted: LiveData<String> = _plotDeleted
    private val _plotDeleteFailed = MutableLiveData<String>()
    val plotDeleteFailed: LiveData<String> = _plotDeleteFailed

    /** Sessions of each category, keyed by category name. */
    private var sessionsByCategory: Map<String, List<ChatSessionBrief>> = emptyMap()

    fun sessionsOf(category: String): List<ChatSessionBrief> = sessionsByCategory[category].orEmpty()

    /**
     * data: {"categories":[{"name", "level", "sessions":[{"sid", "name", "avatar", "last_msg_content",
     * "update_time", "unread", "image", "background_image"}]}]}
     */
    fun loadRoleSessions() {
        viewModelScope.launch {
            try {
                val data = api.getChatSessions().data
                val categories = mutableListOf<ChatCategory>()
                val byName = linkedMapOf<String, List<ChatSessionBrief>>()
                data?.getAsJsonArray("categories")?.forEach { c ->
                    val cat = ChatViewModelKt.asJsonObjectOrNull(c) ?: return@forEach
                    val name = ChatViewModelKt.string(cat, "name").orEmpty()
                    val sessions = cat.getAsJsonArray("sessions")?.mapNotNull { e ->
                        val o = ChatViewModelKt.asJsonObjectOrNull(e) ?: return@mapNotNull null
                        val sid = ChatViewModelKt.string(o, "sid") ?: return@mapNotNull null
                        ChatSessionBrief(
                            sessionId = sid,
                            name = ChatViewModelKt.string(o, "name"),
                            avatar = ChatViewModelKt.cleanUrl(ChatViewModelKt.string(o, "avatar")),
                            lastMessage = ChatViewModelKt.string(o, "last_msg_content"),
                            updateTime = ChatViewModelKt.string(o, "update_time"),
                            unread = ChatViewModelKt.string(o, "unread")?.toIntOrNull() ?: 0,
                            image = ChatViewModelKt.cleanUrl(ChatViewModelKt.string(o, "image")),
                            background = ChatViewModelKt.cleanUrl(ChatViewModelKt.string(o, "background_image"))
                        )
                    }.orEmpty()
                    val level = ChatViewModelKt.string(cat, "level")?.toIntOrNull() ?: 0
                    categories.add(ChatCategory(name, level, sessions.size))
                    byName[name] = sessions
                }
                sessionsByCategory = byName
                _roleCategories.postValue(categories)
                _teenRoleSessions.postValue(byName.values.flatten())
            } catch (e: Exception) {
                Logger.e("ChatViewModel", "loadRoleSessions failed", e)
                _roleCategories.postValue(emptyList())
                _teenRoleSessions.postValue(emptyList())
            }
        }
    }

    fun loadPlotSessions() {
        viewModelScope.launch {
            try {
                val data = api.getUserSceneSessions(page = 1, size = 100).data
                _plotSessions.postValue(data?.content ?: emptyList())
            } catch (e: Exception) {
                Logger.e("ChatViewModel", "loadPlotSessions failed", e)
                _plotSessions.postValue(emptyList())
            }
        }
    }

    fun deleteRoleSession(sid: String) {
        viewModelScope.launch {
            try {
                api.deleteChatSession(sid)
                _roleDeleted.postValue(sid)
            } catch (e: Exception) {
                _roleDeleteFailed.postValue(e.message?.ifBlank { null } ?: "删除失败")
            }
        }
    }

    fun deletePlotSession(sid: String) {
        viewModelScope.launch {
            try {
                api.deleteSceneSession(sid)
                _plotDeleted.postValue(sid)
            } catch (e: Exception) {
                _plotDeleteFailed.postValue(e.message?.ifBlank { null } ?: "删除失败")
            }
        }
    }
}
