/*
 * Static helpers for reading Gson trees leniently, turning any conversion failure into null
 * instead of an exception.
 */
package com.brilavio.echome.ui.dialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class IntimacyBottomSheetFragmentKt {

    static final JsonObject asJsonObjectOrNull(JsonElement jsonElement) {
        try {
            // A non-object element makes getAsJsonObject throw, and a null element throws
            // NullPointerException; the catch turns both into null.
            return jsonElement.getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    static final Integer intOrNull(JsonObject json, String key) {
        try {
            JsonElement element = json.get(key);
            if (element != null) {
                // getAsInt also parses numeric strings, so "42" yields 42, while "abc", a JSON
                // null or a nested object throws and ends as null through the catch.
                return Integer.valueOf(element.getAsInt());
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
