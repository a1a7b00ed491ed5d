/*
 * Carries an invite code together with its uid and referral code, none nullable.
 */
package com.brilavio.echome.network.model

data class InviteCodeData(
    val invite_code: String,
    val uid: String,
    val referral_code: String
)
