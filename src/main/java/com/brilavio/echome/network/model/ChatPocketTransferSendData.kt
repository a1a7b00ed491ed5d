/*
 * Bundles a user message, transfer info and balance, each optional; Gson reads the message from
 * the JSON key user_message.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class ChatPocketTransferSendData(
    @SerializedName("user_message")
    val user_message: ChatMessageItem? = null,
    val transfer: ChatPocketTransferInfo? = null,
    val balance: ChatPocketBalance? = null
)
