/*
 * Holds a page of MyCharacterItem entries, their total count and an optional cursor.
 */
package com.brilavio.echome.network.model

data class MyCharacterListResponseData(
    val content: List<MyCharacterItem>,
    val totalElements: Int,
    val extendData: Any?,
    val cursor: String? = null
)
