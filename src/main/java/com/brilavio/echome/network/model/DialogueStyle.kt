/*
 * Pairs a nullable tone string with style examples left unparsed for the caller to inspect.
 */
package com.brilavio.echome.network.model

import com.google.gson.JsonElement

data class DialogueStyle(
    val tone: String?,
    val style_examples: JsonElement? // 用 JsonElement 兼容数组/其他格式
)
