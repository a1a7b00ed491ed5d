/*
 * Wraps a single non-null password string in one object.
 */
package com.brilavio.echome.network.model

data class TeenPasswordRequest(
    val password: String
)
