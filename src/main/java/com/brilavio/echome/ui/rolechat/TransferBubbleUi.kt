package com.brilavio.echome.ui.rolechat

/** 转账气泡展示：状态文案、图标以及是否可点击处理。 */
data class TransferBubbleUi(
	val statusText: String,
	val iconRes: Int,
	val actionable: Boolean = false
)
