/*
 * Holds one pocket ledger entry read by Gson from JSON, pairing integer cent amounts and balances
 * with preformatted text forms.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent JSON key leaves that value null; unannotated properties
 * match keys by their own names.
 */
data class PocketRecordItem(
    @SerializedName("record_id") val record_id: String?,
    @SerializedName("transfer_id") val transfer_id: String?,
    @SerializedName("record_type") val record_type: String?,
    @SerializedName("amount_cent") val amount_cent: Long?,
    @SerializedName("amount_text") val amount_text: String?,
    @SerializedName("balance_before_cent") val balance_before_cent: Long?,
    @SerializedName("balance_after_cent") val balance_after_cent: Long?,
    @SerializedName("balance_after_text") val balance_after_text: String?,
    val title: String?,
    val remark: String?,
    val source: String?,
    val session_id: String?,
    val message_mid: String?,
    val character: PocketRecordCharacter?,
    @SerializedName("create_time") val create_time: String?
)
