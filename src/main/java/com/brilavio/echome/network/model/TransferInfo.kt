package com.brilavio.echome.network.model

/**
 * A transfer carried by a chat message; every field may be absent.
 */
data class TransferInfo(
    val amount: String? = null,
    val status: String? = null,
    val note: String? = null
)
