/*
 * Describes one gift to send: gift id, quantity defaulting to one, and a client request id.
 */
package com.brilavio.echome.network.model

data class GiftPayloadItem(
    val gift_id: String,
    val quantity: Int = 1,
    val client_request_id: String
)
