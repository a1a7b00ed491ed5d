/*
 * Pairs a transaction with the date label its row displays, if any.
 */
package com.brilavio.echome.ui.coin

import com.brilavio.echome.network.model.TransactionItem

data class TxRow(
    val dateHeader: String?,          // 若不为空，说明是“当天第一条”，需在该条上显示日期
    val item: TransactionItem         // 真正的数据项
)
