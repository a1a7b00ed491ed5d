/*
 * Carries one level with its name and min bound; max may be null.
 */
package com.brilavio.echome.ui.viewmodel

internal data class IntimacyLevelUi(
    val level: Int,
    val nameZh: String,
    val min: Int,
    val max: Int?,
)
