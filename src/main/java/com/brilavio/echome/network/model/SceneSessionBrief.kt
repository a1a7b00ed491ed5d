/*
 * Holds one scene session summary decoded by Gson, with snake_case JSON keys mapped onto camelCase
 * properties through SerializedName.
 */
package com.brilavio.echome.network.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The player_profile field stays an unparsed JsonElement tree, and only sid, scenerioId and
 * sceneTitle are non-nullable.
 */
data class SceneSessionBrief(
    val sid: String,
    @SerializedName("scenerio_id") val scenerioId: String,
    @SerializedName("scene_title") val sceneTitle: String,
    @SerializedName("last_msg_content") val lastMsgContent: String?,
    @SerializedName("background_image") val backgroundImage: String?,
    @SerializedName("character_id") val characterId: String?,
    val player_profile: JsonElement? = null,
    /** 未读消息数，默认 0 */
    val unread: Int = 0
)
