/*
 * Describes world settings that Gson maps from snake_case keys, including an optional bond list
 * that may be null.
 */
package com.brilavio.echome.ui.create

import com.google.gson.annotations.SerializedName

data class MainWorldSettings(
    @SerializedName("game_rules")
    val gameRules: String,
    @SerializedName("player_identity")
    val playerIdentity: String,
    @SerializedName("player_bond_characters")
    val bond: List<BondItem>?,
    @SerializedName("is_publish")
    val isPublish: Boolean
) : BaseSetting()
