/*
 * Wraps an optional gift, so a payload built with no arguments has gift set to null.
 */
package com.brilavio.echome.network.model

data class MessagePayload(
    val gift: PayloadGift? = null
)
