/*
 * Wraps one non-null session_id, so it must always be supplied.
 */
package com.brilavio.echome.network.model

data class StartCallRequest(
    val session_id: String
)
