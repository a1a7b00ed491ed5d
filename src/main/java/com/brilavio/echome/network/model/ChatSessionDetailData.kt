/*
 * Holds nullable chat session detail fields; the three bubble fields default to null, so
 * constructors may omit them.
 */
package com.brilavio.echome.network.model

data class ChatSessionDetailData(
    val sid: String?,
    val image: String?,
    val mode: String?,
    val is_top: Boolean?,
    val background_image: String?,
    val reply_language: String?,
    val bubble1: String? = null,
    val bubble2: String? = null,
    val bubble: String? = null,
)
