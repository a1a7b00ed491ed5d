/*
 * Holds one player profile entry as a required key string and value string.
 */
package com.brilavio.echome.network.model

data class SceneSessionPlayerProfileField(
    val key: String,
    val value: String
)
