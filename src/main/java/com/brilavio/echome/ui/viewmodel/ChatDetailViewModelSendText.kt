package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SendChatMessageRequest
import com.brilavio.echome.util.Prefs

internal suspend fun ChatDetailViewModel.sendText(
    chatId: String,
    text: String
) {
    if (_typing.value == true) return
    // Chat mode is stored per chat id; with none saved, the wallet check uses daily_chat.
    val chatMode = Prefs.sp.getString("chat_mode_$chatId", "daily_chat") as String
    val wallet = api.checkWalletSufficient("chat", chatMode)
    if (wallet.status != 200) {
        // A fresh timestamp makes each shortfall a distinct value, so the recharge prompt fires
        // again on repeats.
        _needRecharge.postValue(System.currentTimeMillis())
        return
    }
    val localItem = ChatMessageItem(
        -1,
        null,
        null,
        local_mid = buildLocalUserMid(),
        contactid = chatId,
        msg_type = "user",
        type = "user_message",
        user = text,
        llm = text,
        msg_sent = true
    )
    val request = SendChatMessageRequest(
        contactid = chatId,
        user = text,
        llm = text,
        type = "text"
    )
    enqueueOutgoingMessage(chatId, localItem, request, true)
}
