/*
 * Holds wallet payment parameters for Gson, with every field a nullable string that defaults to
 * null.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so any subset can be given; the JSON key "package" lands in
 * packageValue.
 */
data class WalletPaymentParams(
    val appid: String? = null,
    @SerializedName("nonceStr") val nonceStr: String? = null,
    @SerializedName("package") val packageValue: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val sign: String? = null,
    @SerializedName("timeStamp") val timeStamp: String? = null,
    @SerializedName("signType") val signType: String? = null,
    val order: String? = null,
    val orderInfo: String? = null,
    val payInfo: String? = null
)
