/*
 * Holds a coin balance as total, check-in and available coins, plus a check-in expiry string;
 * every field is nullable.
 */
package com.brilavio.echome.network.model

data class GiftBalance(
    val coins: Int?,
    val checkin_coins: Int?,
    val available_coins: Int?,
    val checkin_expire_at: String?
)
