/*
 * Carries a user's uid, username and avatar, all three nullable.
 */
package com.brilavio.echome.network.model

data class InviteUserSummary(
    val uid: String?,
    val username: String?,
    val avatar: String?
)
