/*
 * Wraps the list of report type entries in a single data field.
 */
package com.brilavio.echome.network.model

data class ReportTypesData(
    // 后端枚举列表
    val data: List<ReportTypeItem>
)
