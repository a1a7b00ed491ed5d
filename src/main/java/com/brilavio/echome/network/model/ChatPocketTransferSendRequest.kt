/*
 * Session id, amount in cents, optional remark and a client request id for sending a transfer.
 */
package com.brilavio.echome.network.model

data class ChatPocketTransferSendRequest(
    val session_id: String,
    val amount_cent: Int,
    val remark: String? = null,
    val client_request_id: String
)
