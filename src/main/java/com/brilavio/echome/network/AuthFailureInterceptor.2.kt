package com.brilavio.echome.network

import com.google.gson.JsonObject

/** 取整数字段（字段缺失或类型异常时返回 null） */
internal fun JsonObject.intOrNull(key: String): Int? {
    val el = get(key)?.takeIf { it.isJsonPrimitive } ?: return null
    // asInt throws on a non-numeric primitive such as "abc"; runCatching turns that into null.
    return runCatching { el.asInt }.getOrNull()
}

/** 取字符串字段并 trim，缺失或类型异常时返回空串 */
internal fun JsonObject.stringOrBlank(key: String): String {
    val el = get(key)?.takeIf { it.isJsonPrimitive } ?: return ""
    return runCatching { el.asString }.getOrElse { "" }.trim()
}
