/*
 * Describes a chat bubble style: its key, an optional image and nine-patch settings, localized
 * labels, and colour strings.
 */
package com.brilavio.echome.network.model

data class ChatBubbleConfig(
    val bubble_key: String,
    val file: String? = null,
    val dot_nine: DotNineConfig? = null,
    val display_name: I18nText,
    val display_text: I18nText,
    val bubble_color: String? = null,
    val text_color: String,
)
