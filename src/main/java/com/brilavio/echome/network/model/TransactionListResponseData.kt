package com.brilavio.echome.network.model

/**
 * A page of transactions; a null cursor means there is no next page.
 */
data class TransactionListResponseData(
    val content: List<TransactionItem>? = null,
    val cursor: String? = null
)
