/*
 * Holds the result of preparing a chat image: its URL plus a plain and a tagged message.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class PrepareChatImageData(
    @SerializedName("image_url")    val image_url: String,
    val msg: String,
    @SerializedName("msg_tagged")   val msg_tagged: String,
)
