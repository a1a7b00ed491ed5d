/*
 * Holds an upload result with a wordbook item plus valid and ignored counts, all nullable.
 */
package com.brilavio.echome.network.model

data class UploadWordbookResult(
    val wordbook: WordbookItem? = null,
    val valid_count: Int? = null,
    val ignored_count: Int? = null
)
