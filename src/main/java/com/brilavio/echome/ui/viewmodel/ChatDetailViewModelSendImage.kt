package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.PrepareChatImageRequest
import com.brilavio.echome.network.model.SendChatMessageRequest
import com.brilavio.echome.ui.state.UiMessage
import com.brilavio.echome.util.Prefs

internal suspend fun ChatDetailViewModel.sendImage(
    chatId: String,
    image: String
) {
    if (_typing.value == true) {
        emitError(UiMessage.Text("请等待当前回复完成"))
        return
    }
    // Only one image is prepared at a time. The flag is cleared in finally, so a failed or
    // early-returned attempt never leaves it set.
    if (preparingImage) {
        emitError(UiMessage.Text("图片发送中，请稍候"))
        return
    }
    preparingImage = true
    try {
        val chatMode = Prefs.sp.getString("chat_mode_$chatId", "daily_chat") as String
        val wallet = api.checkWalletSufficient("chat", chatMode)
        if (wallet.status != 200) {
            _needRecharge.postValue(System.currentTimeMillis())
            return
        }
        val prepared = api.prepareChatImageMessage(PrepareChatImageRequest(image))
        // Missing data throws IllegalStateException, which reaches the caller after the flag is
        // reset.
        val data = prepared.data ?: error("图片预处理失败")
        // Blank server fields fall back to the input image, a generic label, and then a tag built
        // from that label.
        val imageUrl = data.image_url.trim().ifBlank { image }
        val imageMsg = data.msg.trim().ifBlank { "图片" }
        val imageTagged = data.msg_tagged.trim().ifBlank { "【图片：$imageMsg】" }
        val localItem = ChatMessageItem(
            -1,
            null,
            null,
            local_mid = buildLocalUserMid(),
            contactid = chatId,
            msg_type = "user",
            type = "image",
            user = imageMsg,
            llm = imageTagged,
            msg_sent = true,
            media_ref = imageUrl
        )
        val request = SendChatMessageRequest(
            contactid = chatId,
            user = imageMsg,
            llm = imageTagged,
            media_ref = imageUrl,
            type = "image"
        )
        enqueueOutgoingMessage(chatId, localItem, request)
    } finally {
        preparingImage = false
    }
}
