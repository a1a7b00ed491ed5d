/*
 * Describes one wordbook received over the network, with each field nullable and defaulting to
 * null.
 */
package com.brilavio.echome.network.model

data class WordbookItem(
    val wbid: String? = null,
    val name: String? = null,
    val source_type: String? = null,
    val word_count: Int? = null,
    val is_default: Boolean? = null,
    val status: String? = null,
    val original_filename: String? = null,
    val is_selected: Boolean? = null,
    val can_delete: Boolean? = null,
    val sort: Int? = null
)
