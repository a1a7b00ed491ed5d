/*
 * Holds parsed reply language options plus an optional default language.
 */
package com.brilavio.echome.ui

internal data class LangParseResult(
    val langs: List<ReplyLangOption>,
    val defaultLang: String?
)
