/*
 * Holds wordbook settings and screen status; the defaults give an enabled, expanded, idle state
 * that allows three selections, with no wordbooks, upload or message.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.WordbookItem

data class WordbookState(
    val enabled: Boolean = true,
    val displayMode: String = "english_with_meaning",
    val selectedIds: List<String> = emptyList(),
    val maxSelected: Int = 3,
    val wordbooks: List<WordbookItem> = emptyList(),
    val expanded: Boolean = true,
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val upload: WordbookUploadState? = null,
    val message: String? = null,
    val finishAfterSave: Boolean = false
)
