/*
 * Describes the result of saving a derivative character through five flags, the source and
 * derivative IDs, and the optional character, all defaulting to false or null.
 */
package com.brilavio.echome.network.model

data class SaveDerivativeCharacterResponse(
    val allow_reuse: Boolean = false,
    val has_derivative: Boolean = false,
    val created: Boolean = false,
    val updated: Boolean = false,
    val changed: Boolean = false,
    val source_character_id: String? = null,
    val derivative_character_id: String? = null,
    val character: DerivativeCharacter? = null
)
