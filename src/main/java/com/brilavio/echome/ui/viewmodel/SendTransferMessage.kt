/*
 * Builds a pending transfer message and hands it to enqueueOutgoing twice over: as a local chat
 * item to show at once, and as a send request for the server. The amount stays in whole yuan for
 * the display text and the transfer info, and is converted to cents for the payload. A blank
 * remark becomes null, so neither the display text nor the payload carries an empty note.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SendChatMessageRequest
import com.brilavio.echome.network.model.TransferInfo
import com.brilavio.echome.network.model.TransferPayload
import com.brilavio.echome.network.model.TransferPayloadData

@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "LongLine", "MagicNumber", "ReturnCount", "CyclomaticComplexMethod")
internal fun ChatDetailViewModel.sendTransferMessage(
    amountYuan: Int,
    remark: String,
    toUserId: String,
    userText: String
) {
    // Nothing is queued while _typing is true.
    if ((_typing.value == true)) return
    // For example, 12 yuan becomes 1200 cents.
    val cents = amountYuan * 100
    val note = remark.trim().ifBlank { null }
    val amountLabel = amountYuan.toString()
    val display = "【转账:${amountLabel}｜待对方接收】" +
        (note?.let { "\n【文本】$note" } ?: "")
    val local = ChatMessageItem(
        id = -1,
        role = "user",
        type = "transfer",
        text = amountLabel,
        displayText = display,
        mine = true,
        mid = buildLocalUserMid(),
        toUserId = toUserId,
        transferInfo = TransferInfo(amountYuan = amountLabel, status = "pending", remark = note)
    )
    enqueueOutgoing(
        toUserId,
        local,
        SendChatMessageRequest(
            to_user_id = toUserId,
            text = amountLabel,
            display_text = display,
            msg_type = "transfer",
            payload = TransferPayload(
                data = TransferPayloadData(
                    amount_cents = cents,
                    remark = note,
                    direction = userText
                )
            )
        )
    )
}
