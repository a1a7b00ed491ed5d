package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

internal suspend fun ChatDetailViewModel.requestDeleteMessage(item: ChatMessageItem) {
    val response = api.deleteChatMessage(item.mid)
    // Only status 200 drops the local copy; a missing or blank server message falls back to the
    // generic text.
    if (response.status == 200) {
        removeLocalMessage(item)
        _deleteOk.postValue(System.currentTimeMillis())
    } else {
        val message = response.msg?.trim().orEmpty()
        _deleteErrorMsg.postValue(if (message.isNotBlank()) message else "删除失败")
    }
}
