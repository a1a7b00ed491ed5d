/*
 * Gson read helpers and a URL tidier. Both JSON readers catch any exception and return null, while
 * cleanUrl returns null only for null input.
 */
package com.brilavio.echome.ui.viewmodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.text.StringsKt;

public abstract class ChatViewModelKt {
    static final JsonObject asJsonObjectOrNull(JsonElement element) {
        try {
            return element.getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 去掉反引号并去除首尾空白
     */
    static final String cleanUrl(String url) {
        if (url != null) {
            // Backticks are removed before trimming, so "` a `" becomes "a".
            String cleaned = url.replace("`", "");
            if (cleaned != null) {
                return StringsKt.trim(cleaned).toString();
            }
        }
        return null;
    }

    static final String string(JsonObject jsonObject, String key) {
        try {
            JsonElement it = jsonObject.get(key);
            return it != null ? it.getAsString() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
