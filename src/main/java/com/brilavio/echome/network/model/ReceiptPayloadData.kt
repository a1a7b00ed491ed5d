/*
 * Receipt payload holding the transfer message id, an action, an optional amount and a required
 * client request id.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class ReceiptPayloadData(
    @SerializedName("transfer_mid") val transfer_mid: String,
    val action: String,
    val amount: String? = null,
    @SerializedName("client_request_id") val client_request_id: String
)
