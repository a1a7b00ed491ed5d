package com.brilavio.echome.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brilavio.echome.R
import com.brilavio.echome.network.model.ChatMessageItem

private fun appendAiBadge(textView: TextView, source: CharSequence): CharSequence {
    if (source.isEmpty()) return source
    val icon = ContextCompat.getDrawable(textView.context, R.mipmap.ic_ai) ?: return source
    // The icon is 55% of the line height, at least 1px, and its width keeps the icon's aspect
    // ratio. For example, lineHeight 40 gives height 22, and a 64x32 icon then gets width 44.
    val targetHeightPx = (textView.lineHeight * 0.55f).toInt().coerceAtLeast(1)
    val targetWidthPx = (
        targetHeightPx.toFloat() * icon.intrinsicWidth.coerceAtLeast(1) / icon.intrinsicHeight.coerceAtLeast(1)
        ).toInt().coerceAtLeast(1)
    icon.setBounds(0, 0, targetWidthPx, targetHeightPx)

    val spannableText = SpannableStringBuilder(source)
    // Trailing whitespace is removed so the badge sits right after the last visible character.
    while (spannableText.isNotEmpty() && spannableText.last().isWhitespace()) {
        spannableText.delete(spannableText.length - 1, spannableText.length)
    }
    if (spannableText.isNotEmpty()) {
        spannableText.append("")
    }

    val iconStart = spannableText.length
    // The object replacement character is the placeholder that the ImageSpan draws over.
    spannableText.append("\uFFFC")
    spannableText.setSpan(
        ImageSpan(icon, ImageSpan.ALIGN_CENTER),
        iconStart,
        spannableText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableText
}

private fun appendAiGenerated(source: CharSequence): CharSequence {
    val divider = ""
    if (divider.isBlank()) return source

    // 在分割标识前添加空格
    val prefix = if (source.isEmpty()) "" else " "

    val spannableText = SpannableStringBuilder()
    spannableText.append(source)

    val dividerStart = spannableText.length + prefix.length
    spannableText.append(prefix).append(divider)

    spannableText.setSpan(
        ForegroundColorSpan(Color.parseColor("#FF7A00")),
        dividerStart,
        spannableText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableText
}

private fun highlightTokens(content: String): CharSequence {
    // Literal backslash-n sequences become real newlines before matching, so span offsets refer to
    // the normalized text.
    val normalized = content.replace("\\n", "\n")
    if (normalized.isBlank()) return normalized

    val spannable = SpannableString(normalized)
    // This matches non-empty, non-nested [..] tokens, and each token is colored including its
    // brackets.
    val tokenRegex = Regex("\\[[^\\]]+\\]")
    val highlightColor = Color.parseColor("#3A68DD")

    tokenRegex.findAll(normalized).forEach { match ->
        spannable.setSpan(
            ForegroundColorSpan(highlightColor),
            match.range.first,
            match.range.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}

private fun stylePlotText(content: String): CharSequence {
    val normalized = content.replace("\\n", "\n")
    if (normalized.isBlank()) return normalized

    val spannable = SpannableString(normalized)
    // 兼容全角和半角括号内容，统一灰色显示。
    val bracketRegex = Regex("[（(][^（）()]*[）)]")
    val grayColor = Color.parseColor("#99FFFFFF")

    bracketRegex.findAll(normalized).forEach { match ->
        spannable.setSpan(
            ForegroundColorSpan(grayColor),
            match.range.first,
            match.range.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}

/**
 * Either field alone marks a user message. Case and surrounding spaces are ignored.
 */
private fun isPlotUserMessage(item: ChatMessageItem): Boolean {
    val type = item.type.trim().lowercase()
    val role = item.role.trim().lowercase()
    return type == "user_message" || role == "user"
}

/**
 * All conditions must hold, and preview scene replies, whose mid starts with preview_scene_, are
 * never regeneratable.
 */
private fun isRegeneratablePlotAssistant(item: ChatMessageItem): Boolean {
    val type = item.type.trim().lowercase()
    val role = item.role.trim().lowercase()
    return role == "assistant" &&
        type == "assistant_reply" &&
        item.mid.isNotBlank() &&
        !item.mid.startsWith("preview_scene_")
}
