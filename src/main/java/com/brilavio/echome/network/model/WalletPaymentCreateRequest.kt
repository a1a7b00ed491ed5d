/*
 * Pairs a product id with a payment channel; both fields are non-nullable.
 */
package com.brilavio.echome.network.model

data class WalletPaymentCreateRequest(
    val product_id: String,
    val channel: String,
)
