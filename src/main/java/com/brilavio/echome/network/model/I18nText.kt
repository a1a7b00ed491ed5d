/*
 * Holds one text in English, Japanese and Chinese, each defaulting to null when omitted.
 */
package com.brilavio.echome.network.model

data class I18nText(
    val en: String? = null,
    val ja: String? = null,
    val zh: String? = null
)
