/*
 * Four nullable text fields, so any of them may be absent.
 */
package com.brilavio.echome.network.model

data class SkillsAndAbilities(
    val weaknesses: String?,
    val innate_talents: String?,
    val special_training: String?,
    val skilled_abilities: String?
)
