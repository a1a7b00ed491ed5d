/*
 * An optional title over a nullable list of resource items.
 */
package com.brilavio.echome.network.model

data class SceneSessionResources(
    val title: String?,
    val items: List<SceneSessionResourceItem>?
)
