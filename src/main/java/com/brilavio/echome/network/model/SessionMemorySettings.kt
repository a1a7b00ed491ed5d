/*
 * Holds memory and auto-summary options for one session and user; all nine properties are nullable
 * and default to null.
 */
package com.brilavio.echome.network.model

data class SessionMemorySettings(
    val id: Int? = null,
    val session_id: String? = null,
    val user_id: String? = null,
    val auto_summary_enabled: Boolean? = null,
    val summary_every_n_messages: Int? = null,
    val summary_prompt: String? = null,
    val memory_mode: String? = null,
    val important_memory_only: Boolean? = null,
    val max_active_memories: Int? = null
)
