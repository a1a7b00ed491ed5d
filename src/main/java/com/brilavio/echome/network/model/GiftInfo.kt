/*
 * Summarises a gift with a quantity; every field defaults to null, so any subset of them may be
 * passed.
 */
package com.brilavio.echome.network.model

data class GiftInfo(
    val gift_id: String? = null,
    val name: String? = null,
    val icon_url: String? = null,
    val quantity: Int? = null
)
