/*
 * Deletes one scene message on the server; on status 200 it removes the item locally and posts a
 * timestamp as the success signal, and otherwise it posts an error text.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

/**
 * 删除消息内容
 * */
internal class DeleteMessage(
    private val item: ChatMessageItem,
    private val model: PlotChatViewModel,
) {
    suspend operator fun invoke() {
        val resp = model.api.deleteSceneMessage(item.mid)
        if (resp.status == 200) {
            model.removeLocalMessage(item)
            model._deleteOk.postValue(System.currentTimeMillis())
        } else {
            // A null or blank server message falls back to the fixed 删除失败 text.
            model._deleteErrorMsg.postValue(resp.msg?.trim().orEmpty().ifBlank { "删除失败" })
        }
    }
}
