/*
 * Holds a character's avatar, cid and name, all non-nullable strings.
 */
package com.brilavio.echome.network.model

data class CharacterSimple(
    val avatar: String,
    val cid: String,
    val name: String
)
