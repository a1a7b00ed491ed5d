/*
 * Holds one level row's ready-formatted texts, indicator drawable and selected state for display.
 */
package com.brilavio.echome.ui.dialog

import androidx.annotation.DrawableRes

internal data class LevelRow(
    private val level: Int,
    val title: String,
    val rangeText: String,
    val statusText: String,
    @DrawableRes val indicatorRes: Int,
    val selected: Boolean
)
