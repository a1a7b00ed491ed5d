/*
 * Request body for creating a wallet recharge from a SKU id and a payment channel.
 */
package com.brilavio.echome.network.model

data class WalletRechargeCreateRequest(
    val sku_id: Int,
    val channel: String
)
