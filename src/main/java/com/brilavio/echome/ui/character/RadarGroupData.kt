/*
 * Names a group of radar items, each of which is a key with an integer value.
 */
package com.brilavio.echome.ui.character

data class RadarGroupData(
    val name: String,
    val items: List<RadarItemData>
)
