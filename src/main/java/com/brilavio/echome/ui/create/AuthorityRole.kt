/*
 * Holds a character's cid, name, avatar and background for Gson, which reads three of these under
 * the JSON keys given in their annotations.
 */
package com.brilavio.echome.ui.create

import com.google.gson.annotations.SerializedName

data class AuthorityRole(
    val cid: String,
    @field:SerializedName("character_name")
    val name: String,
    @field:SerializedName("character_avatar")
    val avatar: String,
    @field:SerializedName("character_background")
    val characterBackground: String = "",
)
