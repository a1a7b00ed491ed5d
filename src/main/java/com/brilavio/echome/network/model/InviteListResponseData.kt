/*
 * Pairs a list of invited-user summaries with totalElements and the invite totals in extendData.
 */
package com.brilavio.echome.network.model

data class InviteListResponseData(
    val content: List<InviteUserSummary>,
    val totalElements: Int,
    val extendData: InviteExtendData
)
