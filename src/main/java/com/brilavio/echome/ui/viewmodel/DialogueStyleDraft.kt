/*
 * Holds tone and example text, both empty strings until set.
 */
package com.brilavio.echome.ui.viewmodel

data class DialogueStyleDraft(
    val tone: String = "",
    val example: String = "",
)
