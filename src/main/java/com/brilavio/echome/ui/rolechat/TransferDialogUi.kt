package com.brilavio.echome.ui.rolechat

/** 收款窗体展示内容。 */
data class TransferDialogUi(
    val amount: String,
    val labelText: String,
    val iconRes: Int,
    val statusDesc: String? = null,
    val noteLabel: String? = null,
    val noteText: String? = null,
    val showActionButtons: Boolean = false
)
