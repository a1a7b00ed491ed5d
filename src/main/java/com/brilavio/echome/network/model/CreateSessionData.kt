package com.brilavio.echome.network.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * 后端 data 结构（兼容 session_id / scene_session_id 字段）
 */
data class CreateSessionData(
    val background: String?,
    val opening_remark: String?,
    @SerializedName(value = "session_id", alternate = ["scene_session_id"])
    val session_id: String,
    val player_profile: JsonElement? = null
)
