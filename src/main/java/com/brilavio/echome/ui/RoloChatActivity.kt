/*
 * Text helpers for chat bubbles. appendAiBadge strips trailing whitespace from the message and
 * appends one object replacement character that carries a centred image span. The image height
 * scales with the view's line height, and its width keeps the drawable's aspect ratio.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brilavio.echome.R

/**
 * Empty text, or a drawable that cannot be loaded, returns the input unchanged.
 */
fun appendAiBadge(view: TextView, text: CharSequence): CharSequence {
    if (text.isEmpty()) return text
    val drawable: Drawable = ContextCompat.getDrawable(view.context, R.mipmap.ic_ai) ?: return text
    // The height is 55% of the line height, with a minimum of 1 px. For example, a line height of
    // 40 gives 22, and a 48×32 drawable then gives a width of 22*48/32 = 33.
    val targetHeight = (view.lineHeight * 0.55f).toInt().coerceAtLeast(1)
    val intrinsicWidth = drawable.intrinsicWidth.coerceAtLeast(1)
    val intrinsicHeight = drawable.intrinsicHeight.coerceAtLeast(1)
    val targetWidth = (targetHeight.toFloat() * intrinsicWidth / intrinsicHeight).toInt().coerceAtLeast(1)
    drawable.setBounds(0, 0, targetWidth, targetHeight)

    val builder = SpannableStringBuilder(text)
    // Trailing spaces or newlines are removed so that the badge sits right after the last visible
    // character.
    while (builder.isNotEmpty() && builder[builder.lastIndex].isWhitespace()) {
        builder.delete(builder.lastIndex, builder.lastIndex + 1)
    }
    if (builder.isNotEmpty()) {
        builder.append("")
    }
    val start = builder.length
    // The replacement character is the placeholder that the ImageSpan draws over.
    builder.append("\uFFFC")
    builder.setSpan(
        ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER),
        start,
        builder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    return builder
}

fun CharSequence.appendAiGenerated(): CharSequence {
    val text = ""
    if (text.isBlank()) return this
    val prefix = if (this.isEmpty()) "" else  " "
    val builder = SpannableStringBuilder()
    builder.append(this)
    val badgeStart = builder.length + prefix.length
    builder.append(prefix).append(text)
    builder.setSpan(
        ForegroundColorSpan(Color.parseColor("#FF7A00")),
        badgeStart,
        builder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    return builder
}
