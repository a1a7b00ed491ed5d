/*
 * Holds a scenario character and its relationship to the player, mapped by Gson from snake_case
 * keys; any field may be null.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class ScenerioBondCharacter(
    @SerializedName("character_name") val characterName: String?,
    @SerializedName("character_avatar") val characterAvatar: String?,
    @SerializedName("relationship_to_player") val relationshipToPlayer: String?,
    @SerializedName("initial_state") val initialState: String?
)
