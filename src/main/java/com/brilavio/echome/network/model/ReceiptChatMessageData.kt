/*
 * Gson fills this response from JSON after a transfer message is receipted.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields stay null when the JSON leaves them out.
 */
data class ReceiptChatMessageData(
    @SerializedName("updated_transfer_message") val updated_transfer_message: ChatMessageItem? = null,
    @SerializedName("receipt_amount") val receipt_amount: String? = null
)
