/*
 * Turns a role-chat message into what its bubble shows. Tagged text is split into
 * full-width-parenthesised segments and plain segments, and each is coloured from the session
 * settings, then the bubble skin JSON, then fixed defaults, with the settings' opacity applied. An
 * AI badge image and a maximum width can also be set on the TextView. Gift and transfer bubbles
 * and the transfer dialog are built from a ChatMessageItem: its structured fields come first, with
 * markers in content_tagged as the fallback. resolveTransferDisplayStatus yields one status string
 * that the bubble, the dialog and the action-button check all branch on.
 */
package com.brilavio.echome.ui.rolechat

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.brilavio.echome.R
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.SessionUISettings
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.dp2Px

/**
 * 气泡上渲染带 tag 分段的统一处理
 * [tagged] 原始 tagged 字符串（用于解析 （）内/外）
 * [rawContent] 移除 tag 后的纯文本（无会话设置或无分段时原样返回）
 * [isAi] 是否 AI 气泡
 * [runtimeSettings] 会话设置（用于读取动作样式）
 * [textColorJson] 气泡文字颜色配置 JSON（用于取默认文字色）
 */
fun applyTaggedTextStyle(
    textView: TextView,
    tagged: String,
    rawContent: CharSequence,
    isAi: Boolean,
    runtimeSettings: SessionUISettings?,
    textColorJson: String?
): CharSequence {
    // Without session settings no styling happens and rawContent is returned unchanged.
    if (runtimeSettings != null) {
        val innerColor = resolveInnerColor(isAi, runtimeSettings, textColorJson)
        val outerColor = resolveOuterColor(isAi, runtimeSettings, textColorJson)

        // Italic is on when the setting is null.
        val isItalic = runtimeSettings.action_inner_italic ?: true
        // Parsing yields no segments only for empty tagged text; that case also falls through to
        // rawContent.
        val segments = parseTaggedSegments(tagged)
        if (segments.isNotEmpty()) {
            val ssb = SpannableStringBuilder()
            segments.forEach { seg ->
                val start = ssb.length
                ssb.append(seg.text)
                // start and end bracket exactly the text just appended, so each span covers one
                // segment, and EXCLUSIVE_EXCLUSIVE keeps later appends from extending it.
                val end = ssb.length
                when (seg.type) {
                    // Inner segments keep their brackets, so the brackets also take the inner
                    // colour and italics.
                    TaggedSegmentType.INNER -> {
                        ssb.setSpan(ForegroundColorSpan(innerColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        if (isItalic) {
                            ssb.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    TaggedSegmentType.OUTER -> {
                        ssb.setSpan(ForegroundColorSpan(outerColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            // The result is built from tagged, not rawContent, so it shows the tagged string's
            // characters with the brackets included.
            return ssb
        }
    }
    return rawContent
}

/**
 * AI 生成内容末尾追加橙色标记文字；标记文字为空时原样返回
 * @param text Text
 */
fun appendAiGenerated(text:CharSequence):CharSequence{
    val tag=""
    if(tag.isBlank()) return text
    val sep = if (text.isEmpty()) "" else " "
    return SpannableStringBuilder().apply {
        append(text)
        val start = length
        append(sep).append(tag)
        setSpan(ForegroundColorSpan(Color.parseColor("#FF7A00")), start + sep.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Attaches the ic_ai image after the text's last non-whitespace character. Empty text or a missing
 * drawable returns the input unchanged.
 */
fun appendAiBadge(tv: TextView, text: CharSequence): CharSequence {
    val ctx = tv.context
    if (text.isEmpty()) return text

    // 用 mipmap 资源
    val drawable = ContextCompat.getDrawable(ctx, R.mipmap.ic_ai) ?: return text

    // 图标高度：10dp，宽度按比例自适应
    val d = tv.resources.displayMetrics.density
    // Height is 10dp in pixels and width keeps the drawable's aspect ratio. Example: at density 3,
    // h = 30; a 48x32 intrinsic drawable gives w = 30*48/32 = 45. coerceAtLeast(1) keeps both
    // sizes positive and avoids division by zero when a drawable reports no intrinsic size (-1).
    val h = (10 * d).toInt().coerceAtLeast(1)
    val w = (h.toFloat() * drawable.intrinsicWidth.coerceAtLeast(1) / drawable.intrinsicHeight.coerceAtLeast(1))
        .toInt().coerceAtLeast(1)
    drawable.setBounds(0, 0, w, h)

    return SpannableStringBuilder(text).also { ssb ->
        // 去掉尾部空白，保证图标贴在正文尾字后
        while (ssb.isNotEmpty() && ssb[ssb.length - 1].isWhitespace()) {
            ssb.delete(ssb.length - 1, ssb.length)
        }
        // Two spaces separate text and badge. If the text was all whitespace it is now empty, and
        // the badge stands alone.
        if (ssb.isNotEmpty()) ssb.append("  ")
        val start = ssb.length
        ssb.append("\uFFFC") // 占位符
        // The ImageSpan draws over the single U+FFFC character, so the span covers exactly that
        // one character.
        ssb.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_CENTER), start, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Sets maxWidth to the screen width minus dp2Px(161), clamped to dp2Px(120)..dp2Px(280). On a
 * narrow screen where the subtraction is small or negative, the lower bound applies.
 */
fun TextView.applyRoleChatTextMaxWidth() {

    val sw = resources.displayMetrics.widthPixels

    val calculated = sw - dp2Px(161)

    val maxPx = calculated
        .coerceAtLeast(dp2Px(120))
        .coerceAtMost(dp2Px(280))

    maxWidth = maxPx
}

/**
 * Splits text into OUTER runs and INNER runs. An INNER run starts at a full-width '（' and ends at
 * the next full-width '）', brackets kept. Example: "你好（笑）啊" gives OUTER "你好", INNER "（笑）", OUTER
 * "啊". Nesting is not tracked: "（a（b）c）" gives INNER "（a（b）" then OUTER "c）".
 */
private fun parseTaggedSegments(text: String): List<TaggedSegment> {
    if (text.isEmpty()) return emptyList()

    val result = mutableListOf<TaggedSegment>()
    var idx = 0
    val s = text

    while (idx < s.length) {
        val open = s.indexOf('（', startIndex = idx)
        if (open < 0) {
            if (idx < s.length) result.add(TaggedSegment(TaggedSegmentType.OUTER, s.substring(idx)))
            break
        }
        if (open > idx) result.add(TaggedSegment(TaggedSegmentType.OUTER, s.substring(idx, open)))

        val close = s.indexOf('）', startIndex = open)
        if (close < 0) {
            // 没有闭合括号：整段按外部文本处理，避免丢字
            result.add(TaggedSegment(TaggedSegmentType.OUTER, s.substring(open)))
            break
        }
        // 包含闭合括号
        result.add(TaggedSegment(TaggedSegmentType.INNER, s.substring(open, close + 1)))
        // Scanning resumes after the close bracket. Concatenating all segments reproduces the
        // input exactly.
        idx = close + 1
    }

    return result
}

/**
 * Name priority is the payload gift name, then the item gift name (each only if non-blank), then
 * the text after the first '|' in a 【礼物:...】 tag, then 礼物. Example: "【礼物:12|玫瑰】" with no
 * structured names gives the title "礼物 · 玫瑰". The role is trimmed and lowercased before it is
 * compared with "user".
 */
fun resolveGiftBubbleUi(item: ChatMessageItem): GiftBubbleUi {
    // 1) 从 item 结构优先取（最可靠）
    val giftName = item.gift?.name
    val payloadGiftName = item.payload?.gift?.name
    val payloadGiftIcon = item.payload?.gift?.icon_url
    val giftIcon = item.gift?.icon_url

    // 2) 从 tagged 兜底（取 | 之后的部分）
    val tagged = item.content_tagged?.trim().orEmpty()
    var tagGiftName: String? = null

    if (tagged.startsWith("【礼物:")) {
        val body = tagged.removePrefix("【礼物:").removeSuffix("】").trim()
        val parts = body.split("|", limit = 2)
        tagGiftName = parts.getOrNull(1)?.trim()
    }

    val resolvedName = payloadGiftName?.takeIf { it.isNotBlank() }
        ?: giftName?.takeIf { it.isNotBlank() }
        ?: tagGiftName
        ?: "礼物"

    // The icon comes only from structured fields, payload first, and is null when both are blank.
    val resolvedIcon = payloadGiftIcon?.takeIf { it.isNotBlank() }
        ?: giftIcon?.takeIf { it.isNotBlank() }

    // 文案：赠送/收到
    val actionText = if (item.role.trim().lowercase() == "user") {
        "已赠送给对方"
    } else {
        "收到了礼物"
    }

    val titleText = "礼物 · $resolvedName"

    return GiftBubbleUi(
        title = titleText,
        statusText = actionText,
        iconUrl = resolvedIcon
    )
}

fun resolveTransferDisplayStatus(item: ChatMessageItem, isUser: Boolean): String {
    val tagged = item.content_tagged?.trim().orEmpty()
    // A 【收款:...】 receipt tag wins over everything. It gives received for the user side and
    // completed otherwise.
    if (tagged.startsWith("【收款:")) {
        return if (isUser) "received" else "completed"
    }
    // A non-blank transfer.status is returned lowercased as it stands. Values other than
    // completed, received, refunded and returned fall into the callers' else branches.
    val normalized = item.transfer?.status?.trim()?.lowercase().orEmpty()
    if (normalized.isNotBlank()) return normalized

    return when {
        // Keyword checks on the tagged text are the last resort, and refund words are tested
        // before acceptance words.
        tagged.contains("已拒绝") || tagged.contains("已退还") -> "refunded"
        tagged.contains("已接受") || tagged.contains("已收款") -> {
            if (isUser) "received" else "completed"
        }
        else -> "pending"
    }
}

/**
 * A blank extracted amount falls back to the trimmed message content.
 */
fun extractTransferAmountForUi(item: ChatMessageItem): String {
    val tagged = item.content_tagged?.trim().orEmpty()
    val amount = when {
        tagged.startsWith("【收款:") -> {
            extractTransferReceiptUi(tagged.ifBlank { item.content }).amount
        }
        tagged.startsWith("【转账:") -> {
            // Only the first line is read, up to "｜". "【转账:88.00｜已收款】" becomes "88.00".
            val firstLine = tagged.lines().firstOrNull()?.trim().orEmpty()
            firstLine.removePrefix("【转账:")
                .removeSuffix("】")
                .substringBefore("｜")
                .trim()
        }
        else -> item.content.trim()
    }
    return amount.ifBlank { item.content.trim() }
}

/**
 * Example: "【收款:88.00｜已收款】" gives amount "88.00" and statusText "已收款". With no full-width bar, the
 * whole body is the amount and statusText is null. If stripping leaves nothing, the trimmed
 * original is split instead.
 */
private fun extractTransferReceiptUi(tagged: String): TransferReceiptUi {
    val body = tagged
        .removePrefix("【收款:")
        .removeSuffix("】")
        .trim()
        .ifBlank { tagged.trim() }
    val parts = body.split("｜", limit = 2)
    val amount = parts.getOrNull(0)?.trim().orEmpty()
    val note = parts.getOrNull(1)?.trim()?.takeIf { it.isNotBlank() }
    return TransferReceiptUi(amount = amount, statusText = note)
}

/**
 * The same status gets different wording on the user (sender) side and the other side. Only the
 * other side's pending state is actionable, and unknown statuses land in the pending branch.
 */
fun resolveTransferBubbleUi(item: ChatMessageItem, isUser: Boolean): TransferBubbleUi {
    val status = resolveTransferDisplayStatus(item, isUser)
    if (isUser) {
        return when (status) {
            "completed", "received" -> TransferBubbleUi(
                statusText = "已被接收",
                iconRes = R.mipmap.ic_transfer_received
            )
            "refunded", "returned" -> TransferBubbleUi(
                statusText = "已被退还",
                iconRes = R.mipmap.ic_transfer_refunded
            )
            else -> TransferBubbleUi(
                statusText = "待对方接收",
                iconRes = R.mipmap.ic_transfer_pending
            )
        }
    }
    return when (status) {
        "completed", "received" -> TransferBubbleUi(
            statusText = "已收款",
            iconRes = R.mipmap.ic_transfer_received
        )
        "refunded", "returned" -> TransferBubbleUi(
            statusText = "已退还",
            iconRes = R.mipmap.ic_transfer_refunded
        )
        else -> TransferBubbleUi(
            statusText = "请收款",
            iconRes = R.mipmap.ic_transfer_pending,
            actionable = true
        )
    }
}

fun resolveTransferDialogUi(item: ChatMessageItem, counterpartName: String?): TransferDialogUi {
    // A user message counts as outgoing unless it is a 【收款:...】 receipt. A user receipt therefore
    // shows in the incoming branch as 你已收款.
    val isOutgoing = item.role.trim().lowercase() == "user" && !(item.content_tagged?.trim().orEmpty().startsWith("【收款:"))
    val status = resolveTransferDisplayStatus(item, isUser = item.role.trim().lowercase() == "user")
    // The structured amount is preferred. A blank one falls back to parsing the tag or the
    // content.
    val amount = item.transfer?.amount?.trim().orEmpty().ifBlank { extractTransferAmountForUi(item) }
    val counterpart = counterpartName?.trim().orEmpty().ifBlank { "对方" }
    val noteText = resolveTransferDialogNote(item)
    // noteTitle exists only when there is a note. It names the user for outgoing transfers and the
    // counterpart otherwise, and the counterpart defaults to 对方.
    val noteTitle = noteText?.takeIf { it.isNotBlank() }?.let {
        if (isOutgoing) "你的转账说明" else "${counterpart}的转账说明"
    }

    return when {
        // Only an incoming pending transfer can show action buttons, and only when
        // canShowTransferActions also agrees.
        isOutgoing -> when (status) {
        "completed", "received" -> TransferDialogUi(
            amount = amount,
            labelText = "${counterpart}已收款",
            iconRes = R.mipmap.ic_transfer_received,
            noteLabel = noteTitle,
            noteText = noteText
        )
        "refunded", "returned" -> TransferDialogUi(
            amount = amount,
            labelText = "${counterpart}已退还",
            iconRes = R.mipmap.ic_transfer_refunded,
            statusDesc = "退款已返还至零钱小包",
            noteLabel = noteTitle,
            noteText = noteText
        )
        else -> TransferDialogUi(
            amount = amount,
            labelText = "待${counterpart}收款",
            iconRes = R.mipmap.ic_transfer_pending,
            noteLabel = noteTitle,
            noteText = noteText
        )
    }
    else -> when (status) {
        "completed", "received" -> TransferDialogUi(
            amount = amount,
            labelText = "你已收款",
            iconRes = R.mipmap.ic_transfer_received,
            statusDesc = "款项已入账你的零钱小包，可在收支明细中查看。",
            noteLabel = noteTitle,
            noteText = noteText
        )
        "refunded", "returned" -> TransferDialogUi(
            amount = amount,
            labelText = "你已退还",
            iconRes = R.mipmap.ic_transfer_refunded,
            noteLabel = noteTitle,
            noteText = noteText
        )
        else -> TransferDialogUi(
            amount = amount,
            labelText = "对方向你转账",
            iconRes = R.mipmap.ic_transfer_pending,
            noteLabel = noteTitle,
            noteText = noteText,
            showActionButtons = canShowTransferActions(item)
        )
    }
    }
}

/**
 * Returns true only for a non-user message that has a 【转账:...】 tag or type transfer and whose
 * status, computed for the receiving side, is pending.
 */
private fun canShowTransferActions(item: ChatMessageItem): Boolean {
    val tagged = item.content_tagged?.trim().orEmpty()
    val isUser = item.role.trim().lowercase() == "user"
    if (!isUser && (tagged.startsWith("【转账:") || item.type.trim().lowercase() == "transfer")) {
        return resolveTransferDisplayStatus(item, false) == "pending"
    }
    return false
}

private fun resolveTransferDialogNote(item: ChatMessageItem): String? {
    val tagged = item.content_tagged?.trim().orEmpty()
    // A note after the full-width bar in the tagged text, up to its closing "】", comes first. Fixed
    // status words and the default transfer label are never shown as a note.
    val taggedNote = tagged.substringAfter("｜", "").substringBefore("】").trim()
    val statusWords = setOf("待对方接收", "待收款", "已收款", "已接受", "已拒绝", "已退还")
    // Example: "【转账:88.00｜生日快乐】" yields 生日快乐. "【转账:88.00｜已收款】" is filtered out, so transfer.note
    // is tried instead.
    if (taggedNote.isNotBlank() && taggedNote !in statusWords) return taggedNote
    val plainNote = item.transfer?.note?.trim().orEmpty()
    // A blank or filtered fallback note gives null, which also suppresses the note title.
    return plainNote.takeIf {
        it.isNotBlank() && it != "次元钥匙转账" && it != "已收款" && it != "已拒绝" && it != "已退还"
    }
}

/**
 * Keeps the RGB of colorHex and replaces its alpha, with opacity clamped to 0..1. Example: 0.5
 * gives alpha (0.5*255).toInt() = 127. An unparseable hex makes Color.parseColor throw, and the
 * exception propagates to the caller.
 */
private fun applyOpacityToColor(colorHex: String, opacity: Float): Int {
    val color = Color.parseColor(colorHex)
    val alpha = (opacity.coerceIn(0f, 1f) * 255).toInt()
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
}

/**
 * 解析气泡字体颜色配置
 * 返回：Pair(textColor, textColorInBrackets)
 */
private fun parseBubbleTextColors(textColorJson: String?): Pair<String?, String?> {
    // Null or blank JSON and any parse failure give a pair of nulls, so callers fall through to
    // the next colour source.
    if (textColorJson.isNullOrBlank()) return Pair(null, null)
    return try {
        val cfg = Gson().fromJson(textColorJson, ImageLoader.BubbleSkinConfig::class.java)
        cfg.textColor to cfg.textColorInBrackets
    } catch (_: Exception) {
        Pair(null, null)
    }
}

private fun resolveInnerColor(
    isAi: Boolean,
    runtimeSettings: SessionUISettings,
    textColorJson: String?
): Int {
    val innerBubble = parseBubbleTextColors(textColorJson).second
    val innerHex = if (isAi) runtimeSettings.ai_action_inner_color else runtimeSettings.user_action_inner_color
    // Opacity is a percentage, and null means 100. Example: 40 becomes 0.4, which gives alpha 102.
    val opacity = if (isAi) runtimeSettings.ai_action_inner_opacity else runtimeSettings.user_action_inner_opacity

    // 优先会话设置的颜色，其次气泡自带的括号内颜色，最后默认色
    return when {
        // The opacity applies to whichever source supplied the colour, including the default.
        !innerHex.isNullOrBlank() -> applyOpacityToColor(innerHex, (opacity ?: 100) / 100f)
        !innerBubble.isNullOrBlank() -> applyOpacityToColor(innerBubble, (opacity ?: 100) / 100f)
        else -> applyOpacityToColor(if (isAi) "#333333" else "#FFFFFF", (opacity ?: 100) / 100f)
    }
}

fun resolveOuterColor(
    isAi: Boolean,
    runtimeSettings: SessionUISettings?,
    textColorJson: String?
): Int {
    // With null settings the skin textColor or a default is parsed as is, with no opacity applied.
    if (runtimeSettings == null) {
        val outerBubble = parseBubbleTextColors(textColorJson).first
        if (!outerBubble.isNullOrBlank()) return Color.parseColor(outerBubble)
        return Color.parseColor(if (isAi) "#373737" else "#FFFFFF")
    }

    val outerBubble = parseBubbleTextColors(textColorJson).first
    val outerHex = if (isAi) runtimeSettings.ai_action_outer_color else runtimeSettings.user_action_outer_color
    val opacity = if (isAi) runtimeSettings.ai_action_outer_opacity else runtimeSettings.user_action_outer_opacity

    // 优先会话设置的颜色，其次气泡自带的文字颜色，最后默认色
    return when {
        // This mirrors resolveInnerColor, but it reads the outer settings and the skin's main
        // textColor instead of the bracket colour.
        !outerHex.isNullOrBlank() -> applyOpacityToColor(outerHex, (opacity ?: 100) / 100f)

        !outerBubble.isNullOrBlank() -> applyOpacityToColor(outerBubble, (opacity ?: 100) / 100f)

        else -> applyOpacityToColor(if (isAi) "#373737" else "#FFFFFF", (opacity ?: 100) / 100f)
    }
}
