/*
 * Helpers that read optional fields from Gson objects and merge lists of letters. The JSON readers
 * return null instead of throwing when a key is missing or has the wrong type. mergeLetters keeps
 * the incoming letters in their own order, then appends the current letters whose ids are not in
 * the incoming list.
 */
package com.brilavio.echome.ui.viewmodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brilavio.echome.network.model.LetterItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public abstract class LetterViewModelKt {
    static final Integer intOrNull(JsonObject jsonObject, String key) {
        try {
            JsonElement it = jsonObject.get(key);
            return it != null ? Integer.valueOf(it.getAsInt()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 合并信件：新来的排在前面，旧列表中id重复的项被去掉
     */
    static final List<LetterItem> mergeLetters(List<LetterItem> current, List<LetterItem> incoming) {
        // With nothing incoming, the current list itself is returned, not a copy.
        if (incoming.isEmpty()) {
            return current;
        }
        Iterable<LetterItem> currentItems = current;
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(currentItems, 10)), 16);
        LinkedHashMap<Integer, LetterItem> destination = new LinkedHashMap<>(capacity);
        for (LetterItem it : currentItems) {
            destination.put(it.getId(), it);
        }
        Iterable<LetterItem> incomingItems = incoming;
        ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(incomingItems, 10));
        for (LetterItem it : incomingItems) {
            ids.add(Integer.valueOf(it.getId()));
        }
        // A set makes each filter check a constant-time lookup. Duplicate ids in incoming collapse
        // here, but every duplicate item still goes into merged.
        Set<Integer> ids1 = CollectionsKt.toSet(ids);
        ArrayList<LetterItem> remaining = new ArrayList<>();
        for (LetterItem it2 : currentItems) {
            if (!ids1.contains(it2.getId())) {
                remaining.add(it2);
            }
        }
        ArrayList<LetterItem> merged = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(incomingItems, 10));
        for (LetterItem it3 : incomingItems) {
            LetterItem it4 = destination.get(it3.getId());
            merged.add(it3);
        }
        // For example, current [1,2,3] and incoming [3,4] give remaining [1,2], so the result is
        // [3,4,1,2].
        return CollectionsKt.plus(merged, remaining);
    }

    static final JsonObject obj(JsonObject jsonObject, String key) {
        try {
            return jsonObject.getAsJsonObject(key);
        } catch (Exception e) {
            return null;
        }
    }
}
