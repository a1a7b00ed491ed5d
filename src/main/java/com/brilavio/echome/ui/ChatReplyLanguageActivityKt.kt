/*
 * Turns a Gson JsonObject into reply-language options plus the display name of the default one.
 * Options come from the "reply_language" array when it yields any named entry, and otherwise from
 * the codes in "chat_modes.langs". The default is read from several alternative keys and resolved
 * against whichever list was built. Each field read is wrapped so that a missing or wrongly typed
 * value counts as absent instead of throwing.
 */
package com.brilavio.echome.ui

import com.google.gson.JsonObject

private fun languageName(codeRaw: String): String {
    // Codes are matched after trimming and lowercasing. Unknown codes come back trimmed with their
    // case kept, so " ZH-CN " gives 中文 while " Fr " gives "Fr".
    val code = codeRaw.trim().lowercase()
    return when (code) {
        "zh", "zh-cn", "zh_hans" -> "中文"
        "en" -> "English"
        "jp", "ja" -> "日本語"
        "ko" -> "한국인"
        else -> codeRaw.trim()
    }
}

/**
 * Tries default_reply_language, defaultReplyLanguage, chat_modes.defaultLang, then
 * chat_modes.default_lang, skipping blank values. Only the last one may come back blank.
 */
private fun readDefaultReplyLanguageRaw(bean: JsonObject): String? {
    val direct = try { bean.get("default_reply_language")?.asString } catch (_: Exception) { null }
    val directTrim = direct?.trim()
    if (!directTrim.isNullOrBlank()) return directTrim

    val camel = try { bean.get("defaultReplyLanguage")?.asString } catch (_: Exception) { null }
    val camelTrim = camel?.trim()
    if (!camelTrim.isNullOrBlank()) return camelTrim

    val chatModes = try { bean.getAsJsonObject("chat_modes") } catch (_: Exception) { null }
    val defaultLang = try { chatModes?.get("defaultLang")?.asString } catch (_: Exception) { null }
    val defaultLangTrim = defaultLang?.trim()
    if (!defaultLangTrim.isNullOrBlank()) return defaultLangTrim

    val defaultLangSnake = try { chatModes?.get("default_lang")?.asString } catch (_: Exception) { null }
    return defaultLangSnake?.trim()
}

/**
 * A value that matches an option's code or name, ignoring case, yields that option's name, and
 * otherwise languageName maps it. For example, "3" with option ("3", "English") gives "English".
 */
private fun resolveDefaultName(valueRaw: String?, list: List<ReplyLangOption>): String? {
    val value = (valueRaw?.trim() ?: "")
    if (value.isBlank()) return null

    val matched = list.firstOrNull { opt -> opt.code.equals(value, ignoreCase = true) || opt.name.equals(value, ignoreCase = true) }
    val name = matched?.name ?: languageName(value)
    return name.trim().ifBlank { null }
}

internal fun parseReplyLanguages(bean: JsonObject?): LangParseResult {
    if (bean == null) return LangParseResult(emptyList(), null)

    val arr = try { bean.getAsJsonArray("reply_language") } catch (_: Exception) { null }
    val langs = ArrayList<ReplyLangOption>()
    if (arr != null) {
        for (el in arr) {
            val it = try { el.asJsonObject } catch (_: Exception) { null } ?: continue
            val id = try { it.get("id")?.asInt } catch (_: Exception) { null }
            val type = (try { it.get("type")?.asString } catch (_: Exception) { null })?.trim().orEmpty()
            val zh = (try { it.get("zh")?.asString } catch (_: Exception) { null })?.trim().orEmpty()
            // The type field wins over zh, and an entry with neither is skipped.
            val name = when {
                type.isNotBlank() -> type
                zh.isNotBlank() -> zh
                else -> ""
            }.trim()
            if (name.isBlank()) continue
            // The code is the id as text, or the name when id is absent or unreadable as an int,
            // so {"zh":"中文"} becomes ("中文", "中文").
            val code = (id?.toString()?.trim() ?: "").ifBlank { name }
            langs.add(ReplyLangOption(code, name))
        }
    }

    // Keeps only the first option for each trimmed, lowercased name.
    val dedup = HashSet<String>()
    val unique = ArrayList<ReplyLangOption>()
    for (lang in langs) {
        val key = lang.name.trim().lowercase()
        if (dedup.add(key)) unique.add(lang)
    }

    if (unique.isNotEmpty()) {
        val defaultName = resolveDefaultName(readDefaultReplyLanguageRaw(bean), unique)
        return LangParseResult(unique, defaultName)
    }

    // Fall back to the language codes listed under chat_modes
    val chatModes = try { bean.getAsJsonObject("chat_modes") } catch (_: Exception) { null }
    // Reached only when reply_language is missing or gave no named entries. Codes here are not
    // deduplicated.
    val langsArr = chatModes?.let { try { it.getAsJsonArray("langs") } catch (_: Exception) { null } }
    val enabledCodes = ArrayList<String>()
    if (langsArr != null) {
        for (el in langsArr) {
            val code = (try { el.asString } catch (_: Exception) { "" }).trim()
            if (code.isBlank()) continue
            enabledCodes.add(code)
        }
    }
    val converted = enabledCodes.map { code -> ReplyLangOption(code, languageName(code)) }
    val defaultLangCode = readDefaultReplyLanguageRaw(bean) ?: (chatModes?.let {
        try { it.get("defaultLang")?.asString } catch (_: Exception) { null }
    })
    val defaultName = resolveDefaultName(defaultLangCode, converted)
    return LangParseResult(converted, defaultName)
}

/**
 * A blank selection never matches. Otherwise the trimmed selection is compared, ignoring case,
 * with the name or the trimmed code, so "en " matches code "EN".
 */
internal fun matchesSelected(selectedRaw: String, optCodeRaw: String, optNameRaw: String): Boolean {
    val selected = selectedRaw.trim()
    if (selected.isBlank()) return false
    val code = optCodeRaw.trim()
    return selected.equals(optNameRaw, ignoreCase = true) || selected.equals(code, ignoreCase = true)
}
