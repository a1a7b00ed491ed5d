package com.brilavio.echome.ui.state

/**
 * 轻量 UI 文案。
 * - Text：直接显示文本
 * - Res：通过资源 id + 格式化参数显示
 */
sealed class UiMessage {
    data class Text(val text: CharSequence) : UiMessage()
    /**
     * args are format arguments for resId, empty when none are passed.
     */
    data class Res(val resId: Int, val args: List<Any> = emptyList()) : UiMessage()
}
