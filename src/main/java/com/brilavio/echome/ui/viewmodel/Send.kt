/*
 * Sends a user message. It does nothing while a reply is typing, then checks the wallet for the
 * scene's chat mode. If the check passes, it appends a local streaming user message, clears the
 * input, sets typing and starts the stream. A failed check posts a recharge signal instead.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.util.Prefs

/**
 * 发送消息内容
 * */
internal class Send(
    private val model: PlotChatViewModel,
    private val sceneId: String,
    private val text: String,
) {
    suspend operator fun invoke() {
        if (model._typing.value == true) return
        model.regeneratingState = null

        val key = "chat_mode_$sceneId"
        // The mode falls back to daily_chat when the scene has no saved choice.
        val mode = Prefs.sp.getString(key, "daily_chat") as String
        val res = model.api.checkWalletSufficient("chat", mode)
        if (res.status == 200) {
            val localMid = model.buildLocalUserMid()
            val local = ChatMessageItem(-1, null, null, localMid, sceneId, "user", "user_message", text, streaming = true)
            val current = model._messages.value ?: emptyList()
            model.postMessages(current + local)
            model._clearInput.postValue(System.currentTimeMillis())
            model._typing.postValue(true)
            model.startSceneStream(sceneId, text, localMid)
        } else {
            model._needRecharge.postValue(System.currentTimeMillis())
        }
    }
}
