/*
 * Describes one character as it appears in list responses: identity, display images, profile
 * traits and nullable popularity counters.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class CharacterBrief(
    val id: Int,
    val author_id: String,
    val cid: String,
    val opening_remark: String?,
    val role_type: String,
    val name: String,
    val image: String?,
    @SerializedName("cover") val cover: String?,
    val avatar: String?,
    val gender: String,
    val age: Int,
    val height: Int?,
    val identity_hidden: Boolean,
    val hidden_identity: String?,
    val race: String?,
    val sex_role: String?,
    val features: List<String>?,
    val identity: String?,
    val background: String?,
    val heat: Int?,
    val run_count: Int?,
    val comment_count: Int?,
    val favorite_count: Int?,
    val recommend: Int?,
    val status: Int?
)
