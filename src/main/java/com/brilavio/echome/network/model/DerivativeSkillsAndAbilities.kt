/*
 * Holds optional skill and weakness texts, and every field defaults to null when omitted.
 */
package com.brilavio.echome.network.model

data class DerivativeSkillsAndAbilities(
    val weaknesses: String? = null,
    val innate_talents: String? = null,
    val special_training: String? = null,
    val skilled_abilities: String? = null
)
