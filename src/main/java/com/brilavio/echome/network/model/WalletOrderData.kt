/*
 * Describes one wallet order; every field is nullable, including the integer status.
 */
package com.brilavio.echome.network.model

data class WalletOrderData(
    val channel: String?,
    val coins: Int?,
    val order_id: String?,
    val price: Int?,
    val product_id: String?,
    val status: Int?,
)
