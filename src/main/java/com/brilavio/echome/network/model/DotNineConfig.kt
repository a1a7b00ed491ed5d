/*
 * Holds optional padding and stretch insets, each of which defaults to null.
 */
package com.brilavio.echome.network.model

data class DotNineConfig(
    val padding: DotNineInsets? = null,
    val stretch: DotNineInsets? = null
)
