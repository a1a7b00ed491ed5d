/*
 * Holds a character's cid, name and avatar, all of which may be null.
 */
package com.brilavio.echome.network.model

data class PocketRecordCharacter(
    val cid: String?,
    val name: String?,
    val avatar: String?
)
