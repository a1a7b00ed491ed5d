package com.brilavio.echome.ui.viewmodel

/**
 * Immutable UI snapshot; every change replaces it via copy. Defaults equal the fallbacks used for
 * fields the server omits.
 */
data class CharacterChatSettingsState(
    /** 最大回复条数（1~10） */
    val maxReplyCount: Int = 10,
    /** 允许动作描述 */
    val allowActionDesc: Boolean = true,
    /** 允许表情包 */
    val allowEmoji: Boolean = true,
    /** 允许拍一拍 */
    val allowNudge: Boolean = true,
    /** 允许转账 */
    val allowTransfer: Boolean = true,
    /** 允许语音消息 */
    val allowVoice: Boolean = true,
    /** 当前 AI 行为提示词 */
    val aiPrompt: String = "",
    /** 是否正在保存 */
    val isLoading: Boolean = false,
    /** 保存成功 */
    val saveSuccess: Boolean = false,
    /** 错误信息 */
    val errorMessage: String? = null,
)
