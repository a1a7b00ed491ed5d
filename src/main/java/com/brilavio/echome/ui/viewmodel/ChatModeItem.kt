package com.brilavio.echome.ui.viewmodel

/**
 * selected is the only mutable field, and it still counts in equals and hashCode.
 */
data class ChatModeItem(
    val code: String,              // 模式编码
    val name: String,              // 名称
    val subtitle: String,          // 副标题
    val desc: String,              // 详细描述
    val badge: String,             // 角标文字
    val iconRes: Int,              // 图标资源
    var selected: Boolean = false  // 是否选中
)
