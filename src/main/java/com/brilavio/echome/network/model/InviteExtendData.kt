/*
 * Invite totals giving income in coins and the number of invited users.
 */
package com.brilavio.echome.network.model

data class InviteExtendData(
    val total_income_coins: Int,
    val total_invite_user: Int
)
