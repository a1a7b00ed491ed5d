/*
 * Holds optional personal-detail text fields for a derivative character, each defaulting to null.
 */
package com.brilavio.echome.network.model

data class DerivativeDetailInfo(
    val mbti: String? = null,
    val education: String? = null,
    val hobbies_or_habits: String? = null,
    val nationality_or_region: String? = null,
    val strengths_and_weaknesses: String? = null
)
