/*
 * Holds a week's check-in state: today's claim flags and reward, coin totals, and one
 * CheckinDayStatus entry per day.
 */
package com.brilavio.echome.network.model

data class CheckinWeekStatus(
    val week_start_date: String?,
    val today: String?,
    val today_claimed: Boolean?,
    val today_can_claim: Boolean?,
    val today_reward_remaining: Int?,
    val today_reward_expire_at: String?,
    val coins: Int?,
    val available_coins: Int?,
    val days: List<CheckinDayStatus>?
)
