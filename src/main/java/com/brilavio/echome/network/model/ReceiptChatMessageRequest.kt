/*
 * Request body pairing a session with a transfer message; amount is optional.
 */
package com.brilavio.echome.network.model

data class ReceiptChatMessageRequest(
    val session_id: String,
    val transfer_mid: String,
    val amount: String? = null
)
