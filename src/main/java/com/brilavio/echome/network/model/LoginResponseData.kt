/*
 * Holds a login result where token and user are required but expiry and first-login are nullable.
 */
package com.brilavio.echome.network.model

data class LoginResponseData(
    val expires_time: Long?,
    val first_login: Boolean?,
    val token: String,
    val user: UserSummary
)
