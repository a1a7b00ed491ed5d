/*
 * One resource entry, where the name and description may each be null.
 */
package com.brilavio.echome.network.model

data class SceneSessionResourceItem(
    val name: String?,
    val description: String?
)
