package com.brilavio.echome.network.model

/** BUFF / 增益项 */
data class SceneSessionBuff(
    val icon: String?,
    val text: String?
)
