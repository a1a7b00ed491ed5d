/*
 * Wraps a single GiftPayloadItem in a field named gift.
 */
package com.brilavio.echome.network.model

data class GiftPayload(
    val gift: GiftPayloadItem
)
