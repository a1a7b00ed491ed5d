/*
 * A Gson-mapped stream chat status message. @Keep keeps its field names intact for reflection, and
 * missing JSON keys stay null.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class StreamChatStatusEvent(
    val type: String? = null,
    @SerializedName("session_id")
    val session_id: String? = null,
    val status: String? = null,
    val message: String? = null,
    val timestamp: Long? = null
)
