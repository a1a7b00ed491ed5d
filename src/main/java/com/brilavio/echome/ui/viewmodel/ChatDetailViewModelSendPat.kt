package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SendChatMessageRequest

fun ChatDetailViewModel.sendPat(
    targetRole: String,
    chatId: String
) {
    // Ignored while a reply is still typing.
    if (_typing.value == true) return
    // The nudge sends empty user text. Only this tag, with targetRole inside quotes, goes in the
    // llm field.
    val patTag = "【拍一拍: 我拍了拍\"$targetRole\"】"
    val optimistic = ChatMessageItem(
        -1,
        null,
        null,
        local_mid = buildLocalUserMid(),
        contactid = chatId,
        msg_type = "user",
        type = "text",
        user = "",
        llm = patTag,
        msg_sent = true
    )
    val request = SendChatMessageRequest(
        contactid = chatId,
        user = "",
        llm = patTag,
        type = "nudge"
    )
    enqueueOutgoingMessage(chatId, optimistic, request)
}
