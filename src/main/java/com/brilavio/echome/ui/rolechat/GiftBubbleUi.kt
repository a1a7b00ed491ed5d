/*
 * Holds display text and an optional icon URL for one gift bubble.
 */
package com.brilavio.echome.ui.rolechat

data class GiftBubbleUi(
    val title: String,
    val statusText: String,
    val iconUrl: String?
)
