/*
 * Balance as cents, as text and its currency; every field may be null.
 */
package com.brilavio.echome.network.model

data class ChatPocketBalance(
    val balance_cent: Int? = null,
    val balance_text: String? = null,
    val currency: String? = null
)
