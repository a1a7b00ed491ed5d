package com.brilavio.echome.ui.create

/**
 * Fields are mutable so a row's TextWatcher can write customValue into the item in place.
 */
data class FeatureTagInput(
    var value: String = "",
    var customValue: String = "", // 仅当 value == "自定义" 时使用该输入
)
