/*
 * Wraps a wallet balance as a nullable Int, so callers must handle null.
 */
package com.brilavio.echome.network.model

data class WalletBalanceData(
    val balance: Int?,
)
