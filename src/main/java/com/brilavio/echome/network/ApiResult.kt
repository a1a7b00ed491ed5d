/*
 * Sealed result of an API call: the data on success, or an HTTP, network or unknown failure.
 */
package com.brilavio.echome.network

sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class HttpError(val code: Int, val message: String) : ApiResult<Nothing>()
    data class NetworkError(val cause: Throwable) : ApiResult<Nothing>()
    data class UnknownError(val cause: Throwable) : ApiResult<Nothing>()
}
