/*
 * Holds a rollout percent and per-feature boolean switches, both nullable.
 */
package com.brilavio.echome.util

data class RemoteGray(
    val percent: Int? = null,
    val features: Map<String, Boolean>? = null
)
