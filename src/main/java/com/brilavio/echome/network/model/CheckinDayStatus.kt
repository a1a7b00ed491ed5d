/*
 * Holds one day's check-in status, with every field nullable.
 */
package com.brilavio.echome.network.model

data class CheckinDayStatus(
    val date: String?,
    val weekday: Int?,
    val label: String?,
    val status: String?,
    val amount: Int?,
    val remaining: Int?,
    val expire_at: String?
)
