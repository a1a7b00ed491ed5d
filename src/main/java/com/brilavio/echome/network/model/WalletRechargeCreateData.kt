/*
 * Carries the result of creating a wallet recharge, with every field nullable and none defaulted.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "package" is read into packageValue because package is a Kotlin keyword.
 */
data class WalletRechargeCreateData(
    val tid: String?,
    val channel: String?,
    val order: String?,
    val appid: String?,
    val partnerid: String?,
    val prepayid: String?,
    @SerializedName("package") val packageValue: String?,
    val noncestr: String?,
    val timestamp: String?,
    val sign: String?
)
