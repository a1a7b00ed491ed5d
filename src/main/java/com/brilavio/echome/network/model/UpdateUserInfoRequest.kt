/*
 * Holds a user-profile update in which every field is nullable with a null default, so callers
 * construct it naming only the fields they set.
 */
package com.brilavio.echome.network.model

data class UpdateUserInfoRequest(
    val username: String? = null,
    val avatar: String? = null,
    val MBTI: String? = null,
    val constellation: String? = null,
    val label: List<String>? = null,
    val philosophical_schools: List<String>? = null,
    val bio: String? = null,
    val birthday: String? = null,
    val gender: String? = null,
    val personal_signature: String? = null,
    val appearance_setting: String? = null,
)
