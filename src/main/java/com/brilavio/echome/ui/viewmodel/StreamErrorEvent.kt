package com.brilavio.echome.ui.viewmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 流式错误事件
 */
@Keep
internal data class StreamErrorEvent(
    @SerializedName("session_id")
    val session_id: String? = null,
    val message: String? = null,
)
