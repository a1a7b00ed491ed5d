/*
 * Request body holding one required referral code, keyed as referral_code.
 */
package com.brilavio.echome.network.model

data class ReferralCodeRequest(
    val referral_code: String
)
