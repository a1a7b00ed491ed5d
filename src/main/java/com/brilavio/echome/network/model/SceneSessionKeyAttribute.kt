package com.brilavio.echome.network.model

/** 关键属性 */
data class SceneSessionKeyAttribute(
    val name: String?,
    val type: String?,
    val value: Int?,
    val max: Int?
)
