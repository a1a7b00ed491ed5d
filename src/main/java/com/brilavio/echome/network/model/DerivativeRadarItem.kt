/*
 * Pairs a key with an integer value, both nullable and defaulting to null.
 */
package com.brilavio.echome.network.model

data class DerivativeRadarItem(
    val key: String? = null,
    val value: Int? = null
)
