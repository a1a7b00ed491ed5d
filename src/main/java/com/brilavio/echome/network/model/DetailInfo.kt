/*
 * Carries five nullable profile text fields with no defaults, so Kotlin callers must pass each
 * one.
 */
package com.brilavio.echome.network.model

data class DetailInfo(
    val mbti: String?,
    val education: String?,
    val hobbies_or_habits: String?,
    val nationality_or_region: String?,
    val strengths_and_weaknesses: String?
)
