package com.brilavio.echome.network.model

/** 细节高光 */
data class SceneSessionHighlights(
    val title: String?,
    val description: String?
)
