/*
 * Groups a gift message's session, text, optional tagged text and required payload; message_kind
 * defaults to "gift" unless the caller overrides it.
 */
package com.brilavio.echome.network.model

data class GiftMessageRequest(
    val session_id: String,
    val message_kind: String = "gift",
    val msg: String,
    val msg_tagged: String?,
    val payload: GiftPayload
)
