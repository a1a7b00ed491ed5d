/*
 * Holds the fields of a voice service token result; every field is nullable with a null default,
 * so callers must null-check each one.
 */
package com.brilavio.echome.network.model

data class VoiceSDKTokenResult(
    val provider: String? = null,
    val scene: String? = null,
    val app_key: String? = null,
    val token: String? = null,
    val expire_at: Long? = null,
    val server_time: Long? = null,
    val nls_endpoint: String? = null,
    val sample_rate: Int? = null,
    val format: String? = null
)
