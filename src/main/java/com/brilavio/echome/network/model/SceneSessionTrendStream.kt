/*
 * One trend category with its nullable list of plain string items.
 */
package com.brilavio.echome.network.model

data class SceneSessionTrendStream(
    val category: String?,
    val items: List<String>?
)
