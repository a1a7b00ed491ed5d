/*
 * Holds login input of type, phone and captcha; invite_code is null unless given.
 */
package com.brilavio.echome.network.model

data class LoginRequest(
    val type: String,
    val phone: String,
    val captcha: String,
    val invite_code: String? = null
)
