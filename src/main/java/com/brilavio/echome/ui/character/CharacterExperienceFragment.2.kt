package com.brilavio.echome.ui.character

import com.google.gson.JsonElement
import com.google.gson.JsonObject

private fun JsonElement.asJsonObjectOrNull(): JsonObject? = try {
    this.asJsonObject
} catch (_: Exception) {
    null
}

/**
 * Missing keys give null, and values that asString cannot convert also give null instead of
 * throwing.
 */
private fun JsonObject.string(key: String): String? = try {
    get(key)?.asString
} catch (_: Exception) {
    null
}
