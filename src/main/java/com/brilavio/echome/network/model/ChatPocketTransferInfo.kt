/*
 * One transfer's id, direction, status and amount in cents and text, all nullable.
 */
package com.brilavio.echome.network.model

data class ChatPocketTransferInfo(
    val transfer_id: String? = null,
    val direction: String? = null,
    val status: String? = null,
    val amount_cent: Int? = null,
    val amount_text: String? = null
)
