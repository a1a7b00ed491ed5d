/*
 * Answers an incoming transfer message on behalf of ChatDetailViewModel by accepting or refunding
 * it. It refuses while a reply is still typing. Otherwise it rewrites the transfer message locally
 * with its new status, queues a receipt message with a matching payload for the peer, and reloads
 * the balance.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.ReceiptPayload
import com.brilavio.echome.network.model.ReceiptPayloadData
import com.brilavio.echome.network.model.SendChatMessageRequest
import com.brilavio.echome.ui.state.UiMessage
import java.util.UUID

internal suspend fun ChatDetailViewModel.applyTransferDecision(
    item: ChatMessageItem,
    decision: String,
    peerMid: String,
    transferMid: String
) {
    try {
        if (_typing.value == true) {
            emitError(UiMessage.Text("请等待当前回复完成"))
            return
        }
        val amount = resolveMessageAmount(item)
        val clientSeq = UUID.randomUUID().toString()
        // Any decision other than "accept" is treated as a rejection, both in this label and in
        // the "refunded" status below.
        val statusLabel = if (decision == "accept") "已收款" else "已拒绝"
        val text = "【收款:$amount｜$statusLabel】"
        val updated = forceTransferStatus(
            item,
            amount,
            if (decision == "accept") resolveReceivedTransferStatus(item.role) else "refunded"
        )
        upsertMessage(updated)

        val requestBody = SendChatMessageRequest(
            peerMid = peerMid,
            cents = amount,
            content = text,
            type = "receipt",
            payload = ReceiptPayload(
                data = ReceiptPayloadData(
                    transferMid = transferMid,
                    decision = decision,
                    cents = amount,
                    clientSeq = clientSeq
                )
            )
        )
        val localMessage = buildLocalReceiptMessage(peerMid, amount, decision, statusLabel)
        enqueueOutgoing(peerMid, localMessage, requestBody)
        loadBalance()
    } finally {
        // Runs on every exit, including the typing early return and thrown errors, so transferMid
        // never stays marked as in progress.
        receiptingMids.remove(transferMid)
    }
}
