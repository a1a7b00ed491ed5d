package com.brilavio.echome.ui.viewmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 流式接口结果事件数据类，包含会话 ID、用户消息和助手消息列表。
 */
@Keep
internal data class StreamResultEvent(
    @SerializedName("session_id") val session_id: String? = null,
    @SerializedName("user_message") val user_message: StreamMessageDto? = null,
    @SerializedName("assistant_messages") val assistant_messages: List<StreamMessageDto>? = null,
)
