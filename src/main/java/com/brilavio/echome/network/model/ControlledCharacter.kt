package com.brilavio.echome.network.model

/** 单个受控角色项 */
data class ControlledCharacter(
    val character_avatar: String?,
    val character_background: String?,
    val character_name: String?,
    val cid: String?,
)
