/*
 * Groups goal, trauma, nested motivations and current-state text; every field is nullable and
 * defaults to null.
 */
package com.brilavio.echome.network.model

data class DerivativeTraumaAndMotivations(
    val goal: String? = null,
    val trauma: String? = null,
    val motivations: DerivativeMotivations? = null,
    val current_state: String? = null,
    val other_motivations: String? = null
)
