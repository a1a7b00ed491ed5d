/*
 * Four nullable text fields, so any of them may be absent.
 */
package com.brilavio.echome.network.model

data class SpecialTraits(
    val symbolic_items: String?,
    val special_abilities: String?,
    val other_special_traits: String?,
    val equipment_or_companions: String?
)
