/*
 * Describes a gift with price and quantity fields, all nullable and defaulting to null, so callers
 * may omit any of them.
 */
package com.brilavio.echome.network.model

data class PayloadGift(
    val gift_id: String? = null,
    val code: String? = null,
    val name: String? = null,
    val icon_url: String? = null,
    val thumb_url: String? = null,
    val quantity: Int? = null,
    val description: String? = null,
    val unit_price_coins: Int? = null,
    val total_price_coins: Int? = null
)
