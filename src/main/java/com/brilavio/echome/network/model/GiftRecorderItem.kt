/*
 * Holds one gift record with its charge status and coin prices; unlike GiftRecordItem, every field
 * is non-null, and quantity and the unit and total coin prices are Int.
 */
package com.brilavio.echome.network.model

data class GiftRecorderItem(
    val character_id: String,
    val charge_status: String,
    val charged_at: String,
    val create_time: String,
    val direction: String,
    val gift: Gift,
    val gift_code: String,
    val gift_id: String,
    val message_mid: String,
    val quantity: Int,
    val record_id: String,
    val session_id: String,
    val source: String,
    val total_price_coins: Int,
    val unit_price_coins: Int,
    val user_id: String
)
