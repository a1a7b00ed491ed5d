/*
 * One page of gift records, with nullable list, total, received count and sent count.
 */
package com.brilavio.echome.network.model

data class GiftRecordsResult(
    val list: List<GiftRecordItem>?,
    val total: Int?,
    val page: Int,
    val page_size: Int,
    val received_count: Int?,
    val sent_count: Int?
)
