/*
 * One picker entry: a background URL, or the custom entry whose url is null.
 */
package com.brilavio.echome.ui.dialog

data class BgOption(val url: String?, val isCustom: Boolean) {
    companion object {
        /** 自定义入口占位项 */
        fun custom(): BgOption = BgOption(url = null, isCustom = true)
    }
}
