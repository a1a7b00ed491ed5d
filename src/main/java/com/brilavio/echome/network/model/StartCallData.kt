/*
 * Holds call setup values such as channel, tokens, status and a duration limit; every field is
 * nullable and defaults to null.
 */
package com.brilavio.echome.network.model

data class StartCallData(
    val call_id: String? = null,
    val provider: String? = null,
    val app_id: String? = null,
    val channel_id: String? = null,
    val user_id: String? = null,
    val agent_user_id: String? = null,
    val rtc_token: String? = null,
    val rtc_token_expire_at: Long? = null,
    val agent_instance_id: String? = null,
    val status: String? = null,
    val max_duration_seconds: Int? = null,
)
