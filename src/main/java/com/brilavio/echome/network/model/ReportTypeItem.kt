/*
 * Pairs one report type code with its per-language display text.
 */
package com.brilavio.echome.network.model

data class ReportTypeItem(
    // 对应类型的显示文案
    val text: ReportTypeText,
    // 举报类型
    val type: String
)
