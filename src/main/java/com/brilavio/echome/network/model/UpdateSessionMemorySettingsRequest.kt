/*
 * Request body for session memory settings; every field defaults to null, so callers can set any
 * subset.
 */
package com.brilavio.echome.network.model

data class UpdateSessionMemorySettingsRequest(
    val auto_summary_enabled: Boolean? = null,
    val summary_every_n_messages: Int? = null,
    val summary_prompt: String? = null,
    val memory_mode: String? = null,
    val important_memory_only: Boolean? = null,
    val max_active_memories: Int? = null
)
