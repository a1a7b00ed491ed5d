/*
 * Holds a chat session's level data as values that Gson maps from JSON, with every field nullable.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * The alternate names let Gson accept a capitalized or lowercase key, such as "Intimacy" or
 * "intimacy", for the first four fields.
 */
data class ChatSessionLevelData(
    @SerializedName(value = "Intimacy", alternate = ["intimacy"])
    val intimacy: Int?,
    @SerializedName(value = "Level", alternate = ["level"])
    val level: Int?,
    @SerializedName(value = "Coins", alternate = ["coins"])
    val coins: Int?,
    @SerializedName(value = "Mode", alternate = ["mode"])
    val mode: String?,
    @SerializedName("character_id")
    val character_id: String?,
    @SerializedName("level_text")
    val level_text: String?
)
