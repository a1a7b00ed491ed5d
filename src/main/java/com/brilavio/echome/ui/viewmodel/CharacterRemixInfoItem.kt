package com.brilavio.echome.ui.viewmodel

/**
 * One labelled row of the remix info block, such as 性别 or MBTI.
 */
data class CharacterRemixInfoItem(
    val label: String,
    val value: String
)
