/*
 * Wraps one page of CharacterBrief results with total count and optional cursor.
 */
package com.brilavio.echome.network.model

data class CharacterListResponseData(
    val content: List<CharacterBrief>,
    val totalElements: Int,
    val extendData: Any?,
    val cursor: String? = null
)
