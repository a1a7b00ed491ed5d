/*
 * Holds the status and message of a detected authentication failure.
 */
package com.brilavio.echome.network

internal data class AuthFailure(
    val status: Int?,
    val msg: String
)
