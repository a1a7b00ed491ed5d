/*
 * Pairs an amount string with a status text that may be null.
 */
package com.brilavio.echome.ui.rolechat

internal data class TransferReceiptUi(
    val amount: String,
    val statusText: String?
)
