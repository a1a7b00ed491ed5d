/*
 * Holds one batch of pocket records together with a total element count.
 */
package com.brilavio.echome.network.model

data class PocketRecordsData(
    val content: List<PocketRecordItem>?,
    val totalElements: Long?,
    val extendData: Any?
)
