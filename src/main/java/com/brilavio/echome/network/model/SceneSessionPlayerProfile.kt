/*
 * Holds a player profile in which birthday, identity, name and personality are required, non-null
 * strings.
 */
package com.brilavio.echome.network.model

/**
 * Avatar, gender and sex_role default to null, and confirm defaults to true.
 */
data class SceneSessionPlayerProfile(
    val avatar: String?=null,
    val birthday: String,
    val field1: SceneSessionPlayerProfileField?,
    val field2: SceneSessionPlayerProfileField?,
    val gender: String?=null,
    val identity: String,
    val name: String,
    val personality: String,
    val sex_role: String?=null,
    val confirm: Boolean=true
)
