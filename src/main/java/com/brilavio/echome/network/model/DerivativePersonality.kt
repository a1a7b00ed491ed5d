/*
 * Holds optional personality text fields, each defaulting to null so any subset can be supplied.
 */
package com.brilavio.echome.network.model

data class DerivativePersonality(
    val fears: String? = null,
    val cares_about: String? = null,
    val inner_secrets: String? = null,
    val hidden_personality: String? = null,
    val summary_personality: String? = null,
    val external_personality: String? = null
)
