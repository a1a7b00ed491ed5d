/*
 * Holds one titled block of text, which is shown as its own card on the page.
 */
package com.brilavio.echome.ui.character

data class OtherSectionData(
    val title: String,
    val content: String
)
