/*
 * Immutable form state for a character's basic details; every field defaults to empty text, false
 * or an empty list, so a blank draft needs no arguments.
 */
package com.brilavio.echome.ui.viewmodel

data class CharacterBasicDraft(
    val roleType: String = "",
    val name: String = "",
    val gender: String = "",
    val ageText: String = "",
    val heightText: String = "",
    val race: String = "",
    val identity: String = "",
    val sexRole: String = "",
    val identityHidden: Boolean = false,
    val hiddenIdentity: String = "",
    val background: String = "",
    val openingRemark: String = "",
    val features: List<String> = emptyList(),
    val isPublic: Boolean = false,
    val allowReuse: Boolean = false,
)
