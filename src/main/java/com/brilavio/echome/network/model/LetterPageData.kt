/*
 * Wraps a list of LetterItem entries with totalElements and untyped extendData.
 */
package com.brilavio.echome.network.model

data class LetterPageData(
    val content: List<LetterItem>,
    val totalElements: Int,
    val extendData: Any?
)
