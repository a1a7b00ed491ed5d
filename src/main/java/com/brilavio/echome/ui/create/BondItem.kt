/*
 * Holds one character bond for Gson mapping, where JSON keys differ from property names and
 * missing fields default to empty strings.
 */
package com.brilavio.echome.ui.create

import com.google.gson.annotations.SerializedName

data class BondItem(
    @SerializedName("cid") var cid : String = "",
    @SerializedName("character_name") var name: String = "",
    @SerializedName("character_avatar") var avatar: String = "",
    @SerializedName("relationship_to_player") var relation: String = "",
    @SerializedName("initial_state") var state: String = ""
)
