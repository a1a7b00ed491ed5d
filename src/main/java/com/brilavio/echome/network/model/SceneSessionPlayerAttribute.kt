/*
 * Carries one player attribute whose value is typed Any?, so its runtime type must be checked.
 */
package com.brilavio.echome.network.model

data class SceneSessionPlayerAttribute(
    val key: String?,
    val type: String?,
    val value: Any?,
    val max: Int?
)
