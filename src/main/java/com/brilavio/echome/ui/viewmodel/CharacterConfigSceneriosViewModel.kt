/*
 * Loads a character's linked scenario ids and the user's own plots, and writes a new id list back
 * as a partial character update. load requests the character detail first and posts the parsed id
 * set to initialSelectedIds. It then requests the first page of plots and posts it to plotList.
 * updateScenerios trims and de-duplicates ids before sending them, and sets updateOk only after
 * updateCharacter returns. The file-level parser accepts the scenerios field either as a JSON
 * array or as a string holding one.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.network.service.ApiService

class CharacterConfigSceneriosViewModel : BaseViewModel() {

    private val api: ApiService = ApiClient.create(ApiService::class.java)

    private val _plotList = MutableLiveData<List<PlotBrief>>()
    val plotList: LiveData<List<PlotBrief>> = _plotList

    private val _initialSelectedIds = MutableLiveData<Set<String>>()
    val initialSelectedIds: LiveData<Set<String>> = _initialSelectedIds

    private val _updateOk = MutableLiveData<Boolean>()
    val updateOk: LiveData<Boolean> = _updateOk

    fun load(cid: String) {
        val characterId = cid.trim()
        // A blank or whitespace-only id returns before any request, so no LiveData is posted.
        if (characterId.isBlank()) return
        launchSafe {
            // 1) character detail to get existing scenerios
            val detail = api.getCharacterDetail(characterId)
            // Converting to a set drops repeated ids from the parsed list.
            val selected = parseScenerioIds(detail.data?.scenerios).toSet()
            _initialSelectedIds.postValue(selected)

            // 2) the user's own plot list
            val list = api.getMyScenerios(
                page = 1,
                size = 50
            ).data?.content ?: emptyList()
            // Only page 1 with size 50 is requested, so further plots are absent; a null data or
            // content yields an empty list.
            _plotList.postValue(list)
        }
    }

    fun updateScenerios(cid: String, ids: List<String>) {
        val characterId = cid.trim()
        // Example: [" a", "a ", "", "b"] becomes ["a", "b"], keeping first-occurrence order.
        val cleanedIds = ids
            .asSequence()
            .mapNotNull { it.trim().takeIf { s -> s.isNotBlank() } }
            .distinct()
            .toList()
        if (characterId.isBlank()) return
        launchSafe {
            // Patch body carrying the scenerio id array
            val patch = JsonObject().apply {
                // An empty cleaned list still sends an empty array.
                add("scenerios", JsonArray().apply {
                    cleanedIds.forEach { add(it) }
                })
            }
            api.updateCharacter(
                cid = characterId,
                body = patch
            )
            // Reached only if updateCharacter returns without throwing.
            _updateOk.postValue(true)
        }
    }
}

private fun asJsonObjectOrNull(element: JsonElement): JsonObject? {
    return try {
        element.asJsonObject
    } catch (_: Exception) {
        null
    }
}

private fun parseScenerioIds(element: JsonElement?): List<String> {
    if (element == null) return emptyList()
    return try {
        val arr: JsonArray = when {
            element.isJsonArray -> element.asJsonArray
            // A string such as "[\"x\"]" is parsed as JSON, and only an array result is used.
            element.isJsonPrimitive && element.asJsonPrimitive.isString -> {
                val s = element.asString.trim()
                if (s.isBlank()) return emptyList()
                val parsed = JsonParser.parseString(s)
                if (!parsed.isJsonArray) return emptyList()
                parsed.asJsonArray
            }
            else -> return emptyList()
        }

        arr.mapNotNull { el ->
            val direct = runCatching { el.asString }.getOrNull()?.trim()
            if (!direct.isNullOrBlank()) return@mapNotNull direct

            val obj = asJsonObjectOrNull(el)
            if (obj != null) {
                fun string(key: String): String? {
                    return try {
                        obj.get(key)?.asString
                    } catch (_: Exception) {
                        null
                    }
                }
                // Keys are tried in this order, and the first one present wins.
                return@mapNotNull (string("scenerio_id") ?: string("sid") ?: string("id"))
                    ?.trim()
                    ?.takeIf { it.isNotBlank() }
            }

            null
        }
    } catch (_: Exception) {
        emptyList()
    }
}
