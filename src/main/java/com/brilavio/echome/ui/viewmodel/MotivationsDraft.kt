package com.brilavio.echome.ui.viewmodel

/**
 * 标签选择草稿
 */
data class MotivationsDraft(
    val selectedLabels: List<String> = emptyList(),
    val selectedIndexes: List<Int> = emptyList()
)
