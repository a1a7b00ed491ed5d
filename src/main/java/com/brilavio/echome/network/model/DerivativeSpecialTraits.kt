/*
 * Holds optional special-trait texts, including items and companions, and each field defaults to
 * null when omitted.
 */
package com.brilavio.echome.network.model

data class DerivativeSpecialTraits(
    val symbolic_items: String? = null,
    val special_abilities: String? = null,
    val other_special_traits: String? = null,
    val equipment_or_companions: String? = null
)
