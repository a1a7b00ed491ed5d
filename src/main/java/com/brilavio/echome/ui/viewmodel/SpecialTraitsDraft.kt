/*
 * Five empty-default strings; being a data class, drafts compare by value and change through copy.
 */
package com.brilavio.echome.ui.viewmodel

data class SpecialTraitsDraft(
    val symbolicItems: String = "",
    val specialAbilities: String = "",
    val otherSpecialTraits: String = "",
    val equipmentOrCompanions: String = "",
    val example: String = ""
)
