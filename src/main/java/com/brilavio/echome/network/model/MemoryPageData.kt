/*
 * Holds one page of MemoryItem entries, a totalElements count and untyped extendData.
 */
package com.brilavio.echome.network.model

data class MemoryPageData(
    val content: List<MemoryItem>,
    val totalElements: Int,
    val extendData: Any?
)
