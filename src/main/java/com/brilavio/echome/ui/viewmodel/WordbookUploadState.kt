/*
 * Pairs an uploading file's name with its Int progress.
 */
package com.brilavio.echome.ui.viewmodel

data class WordbookUploadState(
    val filename: String,
    val progress: Int,
)
