/*
 * One entry: an identifier, a drawable resource id for its icon, and its display name.
 */
package com.brilavio.echome.ui.rolechat

data class MoreFunctionItem(
    val id: String,
    val iconRes: Int,
    val name: String
)
