package com.brilavio.echome.ui.main

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isGone
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.util.dp2Px
import java.util.Locale

fun buildEmptyView(context: Context, text: String, onCreateClick: () -> Unit): TextView {
    val content = "$text\n点击这里去创作>>"
    val spannable = SpannableString(content)
    val keyWord = "去创作"
    val linkColor = Color.parseColor("#B99292")

    // 关键字着色并可点击
    val startIndex = content.indexOf(keyWord)
    // indexOf finds the first match. If the text itself contains the keyword, that earlier copy is
    // styled and made clickable instead of the one in the suffix.
    if (startIndex >= 0) {
        val endIndex = startIndex + keyWord.length
        spannable.setSpan(
            ForegroundColorSpan(linkColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onCreateClick()
            }

            // This drops the default link underline and keeps the same colour as the foreground
            // span.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = linkColor
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return TextView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = dp2Px(128)
        }
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#D2C1C1"))
        textSize = 16f
        highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the ClickableSpan gets no taps. The transparent highlight
        // hides the pressed background.
        movementMethod = LinkMovementMethod.getInstance()
        setLineSpacing(8f, 1f)
        this.text = spannable
    }
}

fun bindProfileTag(view: TextView, raw: String?): Boolean {
    val value = raw?.trim().orEmpty()
    // "-" counts as no value. When hidden, the view keeps its old text.
    val visible = value.isNotBlank() && value != "-"
    view.isGone = !visible
    if (visible) view.text = value
    return visible
}

fun localizeGenderLabel(context: Context, raw: String?): String? {
    val value = raw?.trim()
    // Null, blank or "-" input and non-Chinese locales return the raw value untrimmed. Only a zh
    // locale gets mapped labels.
    if (value.isNullOrBlank() || value == "-") return raw
    val isZh = context.resources.configuration.locales[0]?.language
        ?.lowercase(Locale.ROOT)
        .orEmpty()
        .startsWith("zh")
    if (!isZh) return raw
    return when (value.lowercase(Locale.getDefault())) {
        "male", "m", "boy", "man", "男" -> "男"
        "female", "f", "girl", "woman", "女" -> "女"
        "neutral", "none", "agender", "无性别" -> "无性别"
        "secret", "unknown", "保密" -> "保密"
        "other" -> "其他"
        else -> value
    }
}

fun translateFeature(
    allTags: List<TagItem>?,
    raw: String?
): String? {
    val value = raw?.trim().orEmpty()
    if (value.isEmpty()) return null
    // The first tag whose id text, en, type or zh matches wins. The id is compared exactly and the
    // names ignore case.
    val item = allTags?.firstOrNull {
        it.id.toString() == value ||
                it.en.equals(value, ignoreCase = true) ||
                it.type.equals(value, ignoreCase = true) ||
                it.zh.equals(value, ignoreCase = true)
    }
    val zh = item?.zh?.trim()
    // If no tag matches or its zh is blank, this falls back to the trimmed input. It returns null
    // only for empty input.
    return if (!zh.isNullOrBlank()) zh else value
}
