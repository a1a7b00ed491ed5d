/*
 * An optional title over a nullable list of trend streams.
 */
package com.brilavio.echome.network.model

data class SceneSessionTrend(
    val title: String?,
    val streams: List<SceneSessionTrendStream>?
)
