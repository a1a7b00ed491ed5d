/*
 * Groups six nullable personality text fields without defaults, so every constructor call must
 * pass each one.
 */
package com.brilavio.echome.network.model

data class Personality(
    val fears: String?,
    val cares_about: String?,
    val inner_secrets: String?,
    val hidden_personality: String?,
    val summary_personality: String?,
    val external_personality: String?
)
