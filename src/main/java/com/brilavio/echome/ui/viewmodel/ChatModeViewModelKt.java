/*
 * Reads a Gson JsonObject member as a string, giving null when the key is absent or getAsString
 * throws.
 */
package com.brilavio.echome.ui.viewmodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class ChatModeViewModelKt {
    static final String string(JsonObject jsonObject, String key) {
        try {
            JsonElement it = jsonObject.get(key);
            return it != null ? it.getAsString() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
