/*
 * Turns one streamed preview event, read by Gson from snake_case fields, into a temporary
 * assistant ChatMessageItem. Transfer and receipt types become a transfer message with
 * TransferInfo. Any other type becomes a text message, or no item if buildPreviewText returns
 * null. Both paths use id -(order + 1000) and buildPreviewMid(requestId, order).
 */
package com.brilavio.echome.ui.viewmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.TransferInfo

@Keep
internal data class StreamPreviewEvent(
    val index: Int? = null,
    @SerializedName("message_type") val messageType: String? = null,
    val label: String? = null,
    val content: String? = null,
    @SerializedName("content_tagged") val contentTagged: String? = null,
    val raw: String? = null
) {
    @Suppress("NestedBlockDepth")
    fun toChatMessageItem(sessionId: String, requestId: String): ChatMessageItem? {
        // A null, zero or negative index gives order 1, so the id is -1001. Index 5 gives order 5
        // and id -1005.
        val order = index?.coerceAtLeast(1) ?: 1
        // Trimming and lowercasing lets " Receipt " match "receipt". A null type becomes empty and
        // takes the text path.
        val normalizedType = messageType?.trim()?.lowercase().orEmpty()
        if (normalizedType != "transfer" && normalizedType != "receipt") {
            val visibleTextCandidate = content?.trim().orEmpty()
            val taggedCandidate = contentTagged?.trim().orEmpty()
            val rawCandidate = raw?.trim().orEmpty()
            // A null result drops the event, so the caller gets no preview item.
            val visibleText = buildPreviewText(
                normalizedType,
                visibleTextCandidate,
                taggedCandidate,
                rawCandidate
            ) ?: return null
            // 预览消息使用负数临时 ID
            return ChatMessageItem(
                -(order + 1000),
                null,
                null,
                buildPreviewMid(requestId, order),
                sessionId,
                "assistant",
                "text",
                visibleText,
                contentTagged?.trim().orEmpty().ifBlank { visibleText },
                true
            )
        }
        val taggedContent = contentTagged?.trim().orEmpty()
        // Only receipts are parsed. The placeholder given to transfers is never read below.
        val receiptResult = if (normalizedType == "receipt") {
            extractTaggedReceipt(taggedContent.ifBlank { content.orEmpty() })
        } else {
            ReceiptParseResult("", null)
        }
        // A receipt uses the parsed amount, then content. A transfer uses the tagged amount, then
        // content, then raw.
        val visibleText = when {
            normalizedType == "receipt" -> receiptResult.amount.orEmpty().ifBlank {
                content?.trim().orEmpty()
            }

            else -> extractTaggedTransferAmount(taggedContent).orEmpty()
                .ifBlank { content?.trim().orEmpty().ifBlank { raw?.trim().orEmpty() } }
        }
        val status = if (normalizedType == "receipt") "completed" else "pending"
        // A non-blank label wins. Otherwise a receipt uses the parsed status text or a fixed
        // default, and a transfer uses a fixed note.
        val title = label?.trim().orEmpty().ifBlank {
            if (normalizedType == "receipt") receiptResult.statusText.orEmpty()
                .ifBlank { "已收款" } else "次元钥匙转账"
        }
        return ChatMessageItem(
            -(order + 1000),
            null,
            null,
            buildPreviewMid(requestId, order),
            sessionId,
            "assistant",
            "transfer",
            visibleText,
            contentTagged,
            true,
            transfer = TransferInfo(
                amount = visibleText,
                status = status,
                note = title
            )
        )
    }
}
