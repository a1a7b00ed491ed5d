/*
 * Holds a page title and the ordered sections shown under it.
 */
package com.brilavio.echome.ui.character

data class OtherPageData(
    val title: String,
    val sections: List<OtherSectionData>
)
