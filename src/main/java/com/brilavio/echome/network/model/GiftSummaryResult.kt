/*
 * Splits gift summary entries into sent and received lists, either of which may be null.
 */
package com.brilavio.echome.network.model

data class GiftSummaryResult(
    val sent: List<GiftSummaryItem>?,
    val received: List<GiftSummaryItem>?
)
