/*
 * Describes one plot card. The scenario type and background image default to empty when not given.
 */
package com.brilavio.echome.ui.character

data class PlotCardItem(
    val sid: String,
    val title: String,
    val desc: String,
    val tags: List<String>,
    val scenerioType: String = "",
    val backgroundImage: String = ""
)
