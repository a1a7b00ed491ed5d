/*
 * Remote rule settings: two nullable feature flags and a daily message cap, all null by default.
 */
package com.brilavio.echome.util

data class RemoteReviewRules(
    val payments_enabled: Boolean? = null,
    val ugc_publish_enabled: Boolean? = null,
    val max_daily_messages: Int? = null
)
