/*
 * A scenario's top character, with avatar, cid and name all nullable.
 */
package com.brilavio.echome.network.model

data class ScenerioTopCharacter(
    val avatar: String?,
    val cid: String?,
    val name: String?
)
