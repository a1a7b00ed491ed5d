/*
 * Wraps ReceiptPayloadData so it is nested under a "receipt" key.
 */
package com.brilavio.echome.network.model

data class ReceiptPayload(
    val receipt: ReceiptPayloadData
)
