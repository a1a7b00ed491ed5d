package com.brilavio.echome.ui.viewmodel

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.TransferInfo
import okhttp3.MediaType.Companion.toMediaType
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

fun buildPreviewText(
    progressKind: String,
    transcript: String,
    imageDesc: String,
    stickerDesc: String,
): String? {
    // An image description wins regardless of progressKind; otherwise transcript is preferred over
    // sticker text.
    if (imageDesc.isNotBlank()) return imageDesc
    if (transcript.isBlank() && stickerDesc.isBlank()) return null
    val value = transcript.ifBlank { stickerDesc }
    return when (progressKind) {
        "voice" -> "【语音：$value】"
        "image" -> "【图片：$value】"
        "sticker" -> "【表情图片:$value】"
        else -> value
    }
}

fun buildPreviewMid(progressKind: String, step: Int): String = "preview_${progressKind}_${step}".trim()

/**
 * Returns the first http(s) URL ending in an image extension, query allowed, or "" if none.
 */
fun extractImageUrlFromContent(content: String): String = Regex(
    """https?://\S+\.(?:png|jpg|jpeg|gif|webp|bmp)(?:\?\S*)?""",
    RegexOption.IGNORE_CASE,
)
    .find(content)
    ?.value
    ?.trim()
    .orEmpty()

fun extractStickerDescription(content: String): String = when {
    content.startsWith("【表情图片:") -> content
        .substringAfter("【表情图片:")
        .removeSuffix("】")
        .trim()
        .let { value -> if (value.contains("|")) value.substringBefore("|").trim() else value }

    else -> ""
}

fun extractTaggedTransferAmount(content: String): String = content
    .takeIf { it.startsWith("【转账:") }
    ?.lineSequence()
    ?.firstOrNull()
    ?.trim()
    .orEmpty()
    .substringAfter("【转账:")
    .removeSuffix("】")
    .trim()
    .removeSuffix("｜")
    .trim()

// Parses the first line of a "【转账:amount｜status】" tag and maps the status label to a transfer state.
fun extractTaggedTransferInfo(content: String, role: String): TransferParseResult {
    if (!content.startsWith("【转账:")) return TransferParseResult("")
    val statusPart = content
        .takeIf { it.startsWith("【转账:") }
        ?.lineSequence()
        ?.firstOrNull()
        ?.trim()
        .orEmpty()
        .substringAfter("【转账:")
        .removeSuffix("】")
        .trim()
    val parts = statusPart.split("｜", limit = 2)
    val amount = parts.getOrNull(0)?.trim().orEmpty()
    val tag = parts.getOrNull(1)?.trim().orEmpty()
    // Which of "received" and "completed" is used depends on whether the sender is the user.
    val isUser = role.trim().lowercase(Locale.ROOT) == "user"
    val status = when (tag) {
        "待对方接收", "待收款" -> "pending"
        "已收款", "已接受" -> if (isUser) "received" else "completed"
        "已退还", "已拒绝" -> "refunded"
        else -> null
    }
    return TransferParseResult(amount, status)
}

fun extractTaggedVoiceText(content: String): String = when {
    !content.startsWith("【语音") -> ""
    else -> content
        .substringAfter("【语音：")
        .substringAfter("【语音:")
        .removeSuffix("】")
        .trim()
}

fun extractTaggedImageDescription(content: String): String = when {
    !content.startsWith("【图片：") -> ""
    else -> content
        .substringAfter("【图片：")
        .removeSuffix("】")
        .trim()
}

fun extractTaggedReceipt(content: String): ReceiptParseResult {
    // Without the receipt prefix, substringAfter returns the whole content; an empty tag body also
    // falls back to the whole content.
    val raw = content.substringAfter("【收款:").removeSuffix("】").trim().ifBlank { content.trim() }
    val parts = raw.split("｜", limit = 2)
    return ReceiptParseResult(
        parts.getOrNull(0)?.trim().orEmpty(),
        parts.getOrNull(1)?.trim()?.ifBlank { null },
    )
}

fun resolveMessageAmount(message: ChatMessageItem): String {
    val taggedContent = message.content_tagged?.trim().orEmpty()
    val resolvedTaggedAmount = when {
        isReceiptTaggedMessage(message) -> extractTaggedReceipt(taggedContent.ifBlank { message.content }).amount
        isTransferTaggedMessage(message) -> extractTaggedTransferAmount(taggedContent).ifBlank {
            message.transfer?.amount?.trim().orEmpty()
        }
        else -> message.transfer?.amount?.trim().orEmpty()
    }
    return resolvedTaggedAmount.ifBlank { message.content.trim() }
}

fun isEphemeralMessage(message: ChatMessageItem): Boolean {
    val mid = message.mid.trim()
    return mid.startsWith("local_user_") || mid.startsWith("preview_")
}

private fun isTransferTaggedMessage(message: ChatMessageItem): Boolean {
    val taggedContent = message.content_tagged?.trim().orEmpty()
    // A receipt tag rules out a transfer even when type is "transfer".
    if (taggedContent.startsWith("【收款:")) return false
    return taggedContent.startsWith("【转账:") || message.type.trim().lowercase(Locale.ROOT) == "transfer"
}

private fun isReceiptTaggedMessage(message: ChatMessageItem): Boolean =
    message.content_tagged?.trim().orEmpty().startsWith("【收款:")

fun isPreviewMessage(message: ChatMessageItem): Boolean =
    message.mid.trim().startsWith("preview_")

fun canTriggerReceipt(message: ChatMessageItem): Boolean {
    val role = message.role.trim().lowercase(Locale.ROOT)
    if (role == "user") return false
    if (!isTransferTaggedMessage(message) || isReceiptTaggedMessage(message)) return false
    // A blank transfer status counts as pending.
    return isPendingTransferStatus(message.transfer?.status)
}

fun forceTransferStatus(
    message: ChatMessageItem,
    amount: String,
    status: String,
): ChatMessageItem {
    val transfer = message.transfer ?: TransferInfo()
    return message.copy(
        content = amount.ifBlank { message.content },
        transfer = transfer.copy(
            amount = amount.ifBlank { transfer.amount ?: message.content },
            status = status,
            note = transfer.note?.ifBlank { null } ?: if (isReceiptTaggedMessage(message)) "已收款" else "次元钥匙转账",
        ),
    )
}

private fun isPendingTransferStatus(status: String?): Boolean {
    val normalized = status?.trim()?.lowercase(Locale.ROOT).orEmpty()
    return normalized.isBlank() || normalized == "pending"
}

fun parseLevels(levels: JsonArray?): List<IntimacyLevelUi> {
    if (levels == null) return emptyList()
    val out = mutableListOf<IntimacyLevelUi>()
    for (el in levels) {
        val obj = asJsonObjectOrNull(el) ?: continue
        val level = obj.intOrNull("level") ?: continue
        val nameObj = try { obj.getAsJsonObject("name") } catch (_: Exception) { null }
        val zhCn = nameObj?.string("zh-CN") ?: "亲密"
        val rangeObj = try { obj.getAsJsonObject("range") } catch (_: Exception) { null }
        val min = rangeObj?.intOrNull("min") ?: 0
        val max = try {
            val maxEl = rangeObj?.get("max")
            // A missing or JSON-null max stays null, marking the top open-ended level.
            if (maxEl == null || maxEl.isJsonNull) null else maxEl.asInt
        } catch (_: Exception) {
            null
        }
        out.add(
            IntimacyLevelUi(
                level,
                zhCn,
                min,
                max
            )
        )
    }
    // Entries that are not objects or lack an integer level are dropped; the rest are sorted by
    // level.
    return out.sortedBy { it.level }
}

fun findCurrentLevel(levels: List<IntimacyLevelUi>, value: Int, fallbackLevel: Int?): IntimacyLevelUi? {
    // min is inclusive and max exclusive; a null max is open-ended. With no range hit, the
    // fallback level is tried, then the first level.
    return levels.firstOrNull { it.min <= value && (it.max == null || value < it.max) }
        ?: fallbackLevel?.let { lv -> levels.firstOrNull { it.level == lv } }
        ?: levels.firstOrNull()
}

fun calcLevelProgressPercent(currentLevel: IntimacyLevelUi?, value: Int): Int {
    if (currentLevel == null) return 0
    val max = currentLevel.max ?: return 100
    // Progress is value / max, not measured from the level's min: value 30, max 50 gives 60.
    // Values above max give 100.
    return ((min(max, value).toFloat() / max.toFloat()) * 100f).roundToInt().coerceIn(0, 100)
}

fun formatCallDuration(durationSeconds: Int): String = when {
    // Units are truncated: 119 gives "1分钟", 7199 gives "1小时".
    durationSeconds < 60 -> "${durationSeconds}秒"
    durationSeconds < 3600 -> "${durationSeconds / 60}分钟"
    else -> "${durationSeconds / 3600}小时"
}

fun resolveReceivedTransferStatus(role: String): String =
    if (role.trim().lowercase(Locale.ROOT) == "user") "received" else "completed"

private fun normalizeAmount(value: String): String = value.replace("¥", "").replace(",", "").trim()

private fun asJsonObjectOrNull(element: JsonElement?): JsonObject? = try {
    element?.asJsonObject
} catch (_: Exception) {
    null
}

private fun JsonObject.intOrNull(key: String): Int? = try {
    get(key)?.asInt
} catch (_: Exception) {
    null
}

fun JsonObject.string(key: String): String? = try {
    get(key)?.asString
} catch (_: Exception) {
    null
}

fun sameMessage(left: ChatMessageItem, right: ChatMessageItem): Boolean {
    // Ids are compared first, then mids; content and time are compared only when neither pair is
    // fully present.
    if (left.id > 0 && right.id > 0) return left.id == right.id
    if (left.mid.isNotBlank() && right.mid.isNotBlank()) return left.mid == right.mid
    return left.session_id == right.session_id &&
        left.content == right.content &&
        (left.updateTime ?: left.createTime) == (right.updateTime ?: right.createTime)
}

// For each receipt, marks the nearest earlier pending transfer from the other party with the same amount as received.
fun syncTransferStates(messages: List<ChatMessageItem>): List<ChatMessageItem> {
    if (messages.isEmpty()) return messages
    val out = messages.toMutableList()
    out.forEachIndexed { index, receipt ->
        if (!isReceiptTaggedMessage(receipt)) return@forEachIndexed
        // A receipt with no resolvable amount matches nothing and is skipped.
        val receiptAmount = resolveMessageAmount(receipt).ifBlank { return@forEachIndexed }
        // lastOrNull over indices below the receipt picks the nearest earlier transfer, not the
        // oldest.
        out.indices.lastOrNull { transferIndex ->
            if (transferIndex >= index) return@lastOrNull false
            val transfer = out[transferIndex]
            transfer.role.trim().lowercase(Locale.ROOT) != receipt.role.trim().lowercase(Locale.ROOT) &&
                isTransferTaggedMessage(transfer) &&
                !isReceiptTaggedMessage(transfer) &&
                isPendingTransferStatus(transfer.transfer?.status) &&
                normalizeAmount(resolveMessageAmount(transfer)) == normalizeAmount(receiptAmount)
        }?.let { transferIndex ->
            out[transferIndex] = forceTransferStatus(
                message = out[transferIndex],
                amount = resolveMessageAmount(out[transferIndex]).ifBlank { receiptAmount },
                status = resolveReceivedTransferStatus(out[transferIndex].role),
            )
        }
    }
    return out
}
