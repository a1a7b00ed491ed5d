/*
 * A named group of radar items, where both the name and the list may be null.
 */
package com.brilavio.echome.network.model

data class DerivativeRadarTrait(
    val name: String? = null,
    val items: List<DerivativeRadarItem>? = null
)
