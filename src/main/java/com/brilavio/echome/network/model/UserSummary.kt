/*
 * Holds a reduced set of user fields, where only id is non-nullable.
 */
package com.brilavio.echome.network.model

data class UserSummary(
    val account: String?,
    val avatar: String?,
    val id: Int,
    val invite_code: String?,
    val phone: String?,
    val username: String?,
    val uid: String?,
)
