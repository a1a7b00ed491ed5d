package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SendChatMessageRequest
import com.brilavio.echome.util.Prefs

internal suspend fun ChatDetailViewModel.sendSticker(
    chatId: String,
    stickerName: String,
    stickerUrl: String
) {
    if (_typing.value == true) return
    val chatMode = Prefs.sp.getString("chat_mode_$chatId", "daily_chat") as String
    val wallet = api.checkWalletSufficient("chat", chatMode)
    if (wallet.status != 200) {
        _needRecharge.postValue(System.currentTimeMillis())
        return
    }
    // A blank name gets a generic label in both the tag and the user text, so the message is never
    // empty.
    val stickerTagged = if (stickerName.isNotBlank()) {
        "【表情图片:$stickerName】"
    } else {
        "【表情图片:表情】"
    }
    val localItem = ChatMessageItem(
        -1,
        null,
        null,
        local_mid = buildLocalUserMid(),
        contactid = chatId,
        msg_type = "user",
        type = "sticker",
        user = stickerName.ifBlank { "表情" },
        llm = stickerTagged,
        msg_sent = true,
        media_ref = stickerUrl
    )
    val request = SendChatMessageRequest(
        contactid = chatId,
        user = stickerName.ifBlank { "表情" },
        llm = stickerTagged,
        media_ref = stickerUrl,
        type = "sticker"
    )
    // The local item and the request share the same tag and URL, so the optimistic entry matches
    // what is sent.
    enqueueOutgoingMessage(chatId, localItem, request)
}
