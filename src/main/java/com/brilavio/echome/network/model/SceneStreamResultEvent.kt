/*
 * Gson-mapped model of one scene stream result, carrying the user and assistant messages for a
 * scene session.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null when its key is absent.
 */
data class SceneStreamResultEvent(
    @SerializedName("scene_session_id")
    val scene_session_id: String? = null,
    @SerializedName("replaced_assistant_mid")
    val replaced_assistant_mid: String? = null,
    @SerializedName("user_message")
    val user_message: SceneStreamResultMessage? = null,
    @SerializedName("assistant_message")
    val assistant_message: SceneStreamResultMessage? = null
)
