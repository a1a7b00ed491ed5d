package com.brilavio.echome.ui.viewmodel

/**
 * 记忆设置页面状态
 */
data class MemorySettingsState(
    val autoSummaryEnabled: Boolean = true,
    val summaryInterval: Int = 10,
    val summaryPrompt: String = "",
    val memoryMode: String = "summary_only",
    val isLoading: Boolean = false,
    val saveSuccess: Boolean = false,
    val errorMessage: String? = null,
)
