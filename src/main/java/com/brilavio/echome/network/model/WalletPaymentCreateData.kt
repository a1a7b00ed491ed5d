/*
 * Keeps pay_params as a raw JsonElement, so it can hold any JSON shape.
 */
package com.brilavio.echome.network.model

import com.google.gson.JsonElement

data class WalletPaymentCreateData(
    val channel: String?,
    val order_id: String?,
    val pay_params: JsonElement?,
)
