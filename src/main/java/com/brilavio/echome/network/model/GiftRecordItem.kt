/*
 * Holds one gift record, including direction, counterpart details and the gift itself; every field
 * is nullable, so callers must handle null for each.
 */
package com.brilavio.echome.network.model

data class GiftRecordItem(

    val record_id: String?,
    val message_mid: String?,
    val direction: String?,
    val direction_label: String?,
    val quantity: Int?,
    val counterpart_name: String?,
    val counterpart_avatar: String?,
    val counterpart_text: String?,
    val occurred_at: String?,
    val gift: Gift?,
)
