/*
 * A Gson-mapped streaming delta with a session id, an index and a text fragment. Absent JSON keys
 * stay null.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class StreamDeltaEvent(
    @SerializedName("session_id")
    val session_id: String? = null,
    val index: Int? = null,
    val delta: String? = null
)
