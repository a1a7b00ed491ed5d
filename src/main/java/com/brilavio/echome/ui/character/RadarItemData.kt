/*
 * One labeled integer value within a radar group.
 */
package com.brilavio.echome.ui.character

data class RadarItemData(
    val key: String,
    val value: Int
)
