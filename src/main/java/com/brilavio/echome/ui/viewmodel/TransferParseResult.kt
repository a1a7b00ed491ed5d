/*
 * Holds a transfer amount as text plus an optional status.
 */
package com.brilavio.echome.ui.viewmodel

internal data class TransferParseResult(
        val amount: String,
        val status: String? = null
)
