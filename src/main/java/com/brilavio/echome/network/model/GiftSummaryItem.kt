/*
 * One summarized gift entry where every field, including the nested Gift, may be null.
 */
package com.brilavio.echome.network.model

data class GiftSummaryItem(
    val gift_id: String?,
    val gift_code: String?,
    val name: String?,
    val count: Int?,
    val total_price_coins: Int?,
    val latest_at: String?,
    val gift: Gift?
)
