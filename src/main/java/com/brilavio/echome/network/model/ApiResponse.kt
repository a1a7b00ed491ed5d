/*
 * Generic envelope pairing a status code and message with a payload that may be null.
 */
package com.brilavio.echome.network.model

data class ApiResponse<T>(
    val status: Int,
    val msg: String,
    val data: T?
)
