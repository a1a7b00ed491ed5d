/*
 * Chat message to send; only session_id and msg are required, while every other field defaults to
 * null.
 */
package com.brilavio.echome.network.model

data class SendChatMessageRequest(
    val session_id: String,
    val msg: String,
    val msg_tagged: String? = null
    ,val image_url: String? = null
    ,val message_kind: String? = null
    ,val payload: Any? = null
    ,val amount: Int? = null
    ,val remark: String? = null
    ,val client_request_id: String? = null
)
