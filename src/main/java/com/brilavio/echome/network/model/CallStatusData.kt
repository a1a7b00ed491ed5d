/*
 * Snapshot of one call's identifiers, status, summary and billing state; every field defaults to
 * null, so callers can build it from any subset of fields.
 */
package com.brilavio.echome.network.model

data class CallStatusData(
    val call_id: String? = null,
    val session_id: String? = null,
    val provider: String? = null,
    val channel_id: String? = null,
    val agent_instance_id: String? = null,
    val status: String? = null,
    val summary_status: String? = null,
    val billing_status: String? = null,
    val billed_coins: Int? = null,
    val duration_seconds: Int? = null,
    val error_message: String? = null
)
