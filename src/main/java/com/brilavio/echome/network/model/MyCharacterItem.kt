/*
 * Holds one character record read from JSON through Gson, which fills the fields by reflection.
 * Each property is nullable, so a key missing from the payload simply leaves that field null.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any? keep whatever JSON type arrives; with Gson's default settings a number such as
 * 25 lands as the Double 25.0, so callers must check the type before using it.
 */
data class MyCharacterItem(
    val updateTime: Any?,
    val createTime: Any?,
    val id: Any?,
    val cid: String?,
    val role_type: String?,
    val name: String?,
    val image: String?,
    @SerializedName("cover")
    val cover: String?,
    val avatar: String?,
    val gender: String?,
    val age: Any?,
    val height: Any?,
    val features: List<String>?,
    val identity: String?,
    val background: String?,
    val opening_remark: String?,
    val mbti: String?,
    val zodiac: String?,
    val birthday: String?,
    val job: String?,
    val orientation: String?,
    val relationship: String?,
    val sex_role: String?,
    val special_hobby: String?,
    val education: String?,
    val strength: String?,
    val identity_hidden: Any?,
    val outer_persona: String?,
    val inner_persona: String?,
    val chat_style: String?,
    val chat_desc: String?,
    val chat_example: String?,
    val intro: String?,
    val attitude: String?,
    val author_id: String?,
    val status: String?
)
