/*
 * Keeps the word-book settings screen's state in one LiveData and syncs it with the server through
 * ApiService calls that run in viewModelScope. Each action replaces the whole WordbookState with a
 * copy, and the UI observes it. Local edits (enabled flag, display mode, selection) stay in memory
 * until save() sends them. Load, delete, upload and save results are merged back through
 * withSelection, so each item's is_selected flag matches selectedIds. Messages and the
 * finish-after-save flag are one-shot signals that the UI clears with onMessageShown and
 * onFinishHandled.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.ApiResponse
import com.brilavio.echome.network.model.UpdateWordbookSettingsRequest
import com.brilavio.echome.network.model.WordbookItem
import com.brilavio.echome.network.model.WordbookListResult
import com.brilavio.echome.network.model.WordbookSettings
import com.brilavio.echome.network.service.ApiService
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class WordbookViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)
    /**
     * Starts from a default WordbookState, so the `?: WordbookState()` fallbacks used throughout
     * only matter if the value is ever set to null.
     */
    private val _state = MutableLiveData(WordbookState())
    val state: LiveData<WordbookState> = _state

    /**
     * Fetches the list and settings from the server; the finally block clears isLoading even when
     * the call throws into exceptionHandler.
     */
    fun load() {
        viewModelScope.launch(exceptionHandler) {
            _state.value = (_state.value ?: WordbookState()).copy(isLoading = true)
            try {
                val resp = api.getWordbooks()
                // Both a successful status and a non-null body are required; anything else shows
                // the server message, or the load-failure text if it is blank.
                if (isSuccess(resp) && resp.data != null) {
                    applyListResult(resp.data)
                } else {
                    postMessage(resp.msg.ifBlank { "加载失败" })
                }
            } finally {
                _state.value = (_state.value ?: WordbookState()).copy(isLoading = false)
            }
        }
    }

    fun setEnabled(value: Boolean) {
        _state.value = (_state.value ?: WordbookState()).copy(enabled = value)
    }

    fun setDisplayMode(mode: String) {
        _state.value = (_state.value ?: WordbookState()).copy(displayMode = mode)
    }

    fun toggleExpanded() {
        val state = _state.value ?: WordbookState()
        _state.value = state.copy(expanded = !state.expanded)
    }

    /**
     * Selection changes are local only; nothing reaches the server until save(). Items with a
     * blank or null wbid are ignored.
     */
    fun toggleWordbook(item: WordbookItem) {
        val wbid = item.wbid?.trim() ?: ""
        if (wbid.isBlank()) return
        val state = _state.value ?: WordbookState()
        val next = state.selectedIds.toMutableList()
        if (next.contains(wbid)) {
            next.remove(wbid)
        } else {
            // The cap applies only to additions. With maxSelected 3 and [a, b, c] selected, adding
            // d posts the limit message and leaves the state unchanged, while toggling b removes
            // it as usual.
            if (next.size >= state.maxSelected) {
                postMessage("最多选择 ${state.maxSelected} 个单词本")
                return
            }
            next.add(wbid)
        }
        val updatedWordbooks = withSelection(state.wordbooks, next)
        _state.value = state.copy(selectedIds = next, wordbooks = updatedWordbooks)
    }

    /**
     * No loading flag is set; the item stays in the list until the server confirms the deletion.
     */
    fun deleteWordbook(item: WordbookItem) {
        val wbid = item.wbid?.trim() ?: ""
        if (wbid.isBlank()) return
        viewModelScope.launch(exceptionHandler) {
            val resp = api.deleteCustomWordbook(wbid)
            val state = _state.value ?: WordbookState()
            if (isSuccess(resp)) {
                val result = resp.data
                val settings = result?.settings
                // The server's returned selection wins; without it, the deleted id is removed from
                // the local selection.
                val selectedIds = settings?.selected_wordbook_ids
                    ?: state.selectedIds.filterNot { it == wbid }
                val wordbooks = withSelection(
                    state.wordbooks.filterNot { it.wbid == wbid },
                    selectedIds
                )
                _state.value = state.copy(
                    enabled = settings?.enabled ?: state.enabled,
                    displayMode = settings?.display_mode ?: state.displayMode,
                    selectedIds = selectedIds,
                    maxSelected = settings?.max_selected ?: state.maxSelected,
                    wordbooks = wordbooks,
                    message = "已删除"
                )
            } else {
                postMessage(resp.msg.ifBlank { "删除失败" })
            }
        }
    }

    /**
     * Sends the file as multipart with a text part holding the name without its extension. For
     * "words.txt" the title is "words", and a name with no dot is used whole.
     */
    fun uploadWordbook(filename: String, mimeType: String, bytes: ByteArray) {
        val safeName = filename.trim().ifBlank { "wordbook.txt" }
        // Name without extension, sent as the path part and used as fallback display name
        val title = safeName.substringBeforeLast('.')
        val safeMime = mimeType.trim().ifBlank { "application/octet-stream" }
        val mediaType = safeMime.toMediaTypeOrNull()
        viewModelScope.launch(exceptionHandler) {
            // Shows progress at 0 right away, before any bytes are sent.
            _state.value = (_state.value ?: WordbookState()).copy(
                upload = WordbookUploadState(filename = safeName, progress = 0)
            )
            try {
                val progressBody = ProgressRequestBody(bytes, mediaType, CallbackDispatcher(this@WordbookViewModel, safeName, 1) as (Int) -> Unit)
                val filePart = MultipartBody.Part.createFormData("file", safeName, progressBody)
                val pathPart = title.toRequestBody("text/plain".toMediaTypeOrNull())
                val resp = api.uploadWordbookMultipart(pathPart, filePart)
                val result = resp.data
                val uploaded = result?.wordbook
                if (isSuccess(resp) && uploaded != null) {
                    val state = _state.value ?: WordbookState()
                    // Puts the uploaded item first and drops any older entry with the same wbid,
                    // so a re-upload replaces its entry instead of duplicating it.
                    val wordbooks = state.wordbooks
                        .filterNot { it.wbid == uploaded.wbid }
                        .let { listOf(uploaded) + it }
                    _state.value = state.copy(
                        wordbooks = withSelection(wordbooks, state.selectedIds),
                        upload = null,
                        message = "上传成功，已添加「${(uploaded.name ?: "").ifBlank { title }}」"
                    )
                } else {
                    _state.value = (_state.value ?: WordbookState()).copy(
                        upload = null,
                        message = resp.msg.ifBlank { "上传失败" }
                    )
                }
            } finally {
                // Clears the upload indicator if an exception skipped both branches above.
                val state = _state.value ?: WordbookState()
                if (state.upload != null) {
                    _state.value = state.copy(upload = null)
                }
            }
        }
    }

    /**
     * Sends the snapshot taken when save() is called. The result is built from that snapshot, not
     * from any later state.
     */
    fun save() {
        val state = _state.value ?: return
        viewModelScope.launch(exceptionHandler) {
            _state.value = state.copy(isSaving = true)
            try {
                val body = UpdateWordbookSettingsRequest(
                    enabled = state.enabled,
                    display_mode = state.displayMode,
                    selected_wordbook_ids = state.selectedIds
                )
                val resp = api.updateWordbookSettings(body)
                if (isSuccess(resp) && resp.data != null) {
                    val settings = resp.data
                    _state.value = state.copy(
                        enabled = settings.enabled ?: state.enabled,
                        displayMode = settings.display_mode ?: state.displayMode,
                        selectedIds = settings.selected_wordbook_ids ?: state.selectedIds,
                        maxSelected = settings.max_selected ?: state.maxSelected,
                        wordbooks = withSelection(
                            state.wordbooks,
                            settings.selected_wordbook_ids ?: state.selectedIds
                        ),
                        isSaving = false,
                        message = "保存成功",
                        finishAfterSave = true
                    )
                } else {
                    _state.value = state.copy(
                        isSaving = false,
                        message = resp.msg.ifBlank { "保存失败" }
                    )
                }
            } finally {
                // Also covers the exception path, so isSaving never stays true.
                _state.value = (_state.value ?: WordbookState()).copy(isSaving = false)
            }
        }
    }

    /**
     * Unlike the other setting fields, selectedIds falls back to an empty list, not the previous
     * selection, when the server sends none.
     */
    private fun applyListResult(result: WordbookListResult) {
        val previous = _state.value ?: WordbookState()
        val settings = result.settings ?: WordbookSettings()
        val selectedIds = settings.selected_wordbook_ids.orEmpty()
        // The limit is read from settings first, then from the top-level result, then kept from
        // before.
        val maxSelected = settings.max_selected ?: result.max_selected ?: previous.maxSelected
        val enabled = settings.enabled ?: previous.enabled
        val displayMode = settings.display_mode ?: previous.displayMode
        val wordbooks = withSelection(result.wordbooks.orEmpty(), selectedIds)
        _state.value = previous.copy(
            enabled = enabled,
            displayMode = displayMode,
            selectedIds = selectedIds,
            maxSelected = maxSelected,
            wordbooks = wordbooks,
            isLoading = false
        )
    }

    // Success means HTTP-like status 200 and an empty or "ok" message
    private fun isSuccess(response: ApiResponse<*>): Boolean =
        response.status == 200 && (response.msg.isBlank() || response.msg.equals("ok", ignoreCase = true))

    private fun postMessage(message: String) {
        _state.value = (_state.value ?: WordbookState()).copy(message = message)
    }

    /**
     * Rebuilds every item's is_selected from membership in the set. With ids [a], items a and b
     * become true and false, and an item with a null wbid is always false.
     */
    private fun withSelection(list: List<WordbookItem>, selectedIds: List<String>): List<WordbookItem> {
        val selectedSet = selectedIds.toSet()
        return list.map { it.copy(is_selected = it.wbid in selectedSet) }
    }

    /**
     * Clears the one-shot message so it is not shown again when the UI re-observes the state.
     */
    fun onMessageShown() {
        _state.value = (_state.value ?: WordbookState()).copy(message = null)
    }

    fun onFinishHandled() {
        _state.value = (_state.value ?: WordbookState()).copy(finishAfterSave = false)
    }

    companion object {
        @JvmStatic
        fun updateUploadProgress(vm: WordbookViewModel, safeName: String, progress: Int): Unit? {
            return vm._state.postValue(
                (vm._state.value ?: WordbookState()).copy(
                    upload = WordbookUploadState(filename = safeName, progress = progress)
                )
            )
        }
    }

}
