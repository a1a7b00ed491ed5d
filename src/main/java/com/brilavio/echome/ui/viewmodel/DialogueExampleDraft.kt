/*
 * Holds a left and a right text pair, both empty by default.
 */
package com.brilavio.echome.ui.viewmodel

data class DialogueExampleDraft(
    val left: String = "",
    val right: String = "",
)
