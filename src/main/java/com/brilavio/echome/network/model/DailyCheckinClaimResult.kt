/*
 * Daily check-in claim outcome: reward, coins, balance and week status, all nullable.
 */
package com.brilavio.echome.network.model

data class DailyCheckinClaimResult(
    val already_claimed: Boolean?,
    val reward_amount: Int?,
    val checkin_coins: Int?,
    val balance: CoinBalanceDetail?,
    val week: CheckinWeekStatus?
)
