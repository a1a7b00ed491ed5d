/*
 * Carries a list of session briefs, an integer total and untyped extra data.
 */
package com.brilavio.echome.network.model

data class SceneSessionListResponseData(
    val content: List<SceneSessionBrief>,
    val totalElements: Int,
    val extendData: Any?
)
