/*
 * One tag, identified by id and type, labelled in two languages.
 */
package com.brilavio.echome.network.model

data class TagItem(
    val en: String, // 英文
    val id: Int,
    val type: String,
    val zh: String // 中文
)
