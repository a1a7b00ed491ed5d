package com.brilavio.echome.network.model

/** 地点的「名称」「描述」对象 */
data class SceneSessionLocation(
    val name: String?,
    val description: String?
)
