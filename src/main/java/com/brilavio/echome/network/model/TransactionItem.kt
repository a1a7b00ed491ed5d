package com.brilavio.echome.network.model

/**
 * One coin transaction; tx_type "consume" is spent, anything else is received.
 */
data class TransactionItem(
    val id: String? = null,
    val coins: Int = 0,
    val tx_type: String? = null,
    val display: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null
)
