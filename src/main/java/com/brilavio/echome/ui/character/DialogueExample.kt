/*
 * Holds one example exchange as a left-side line and a right-side line.
 */
package com.brilavio.echome.ui.character

data class DialogueExample(
    val left: String,
    val right: String
)
