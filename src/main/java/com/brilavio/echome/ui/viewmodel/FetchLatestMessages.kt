package com.brilavio.echome.ui.viewmodel

internal suspend fun ChatDetailViewModel.fetchLatestMessages(peerMid: String) {
    // Failures are swallowed, leaving the current list unchanged; success replaces it with page 1
    // only.
    runCatching {
        val response = api.getChatMessages(peerMid, page = 1, size = size)
        val list = response.data?.content.orEmpty()
        _messages.postValue(sortByServerId(list))
    }
}
