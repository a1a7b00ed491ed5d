/*
 * Pairs a parsed amount string with a status text that may be null.
 */
package com.brilavio.echome.ui.viewmodel

internal data class ReceiptParseResult(
    val amount: String,
    val statusText: String?
)
