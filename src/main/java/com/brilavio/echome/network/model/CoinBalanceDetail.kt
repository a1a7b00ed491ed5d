/*
 * Coin balance breakdown with check-in coins and their expiry; every field is nullable.
 */
package com.brilavio.echome.network.model

data class CoinBalanceDetail(
    val coins: Int?,
    val checkin_coins: Int?,
    val available_coins: Int?,
    val checkin_expire_at: String?,
    val checkin_claimed_today: Boolean?,
)
