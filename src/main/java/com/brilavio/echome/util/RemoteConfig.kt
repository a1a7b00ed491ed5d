/*
 * Groups the config version, TTL in seconds, and the api, update, gray and review sections; every
 * field defaults to null.
 */
package com.brilavio.echome.util

data class RemoteConfig(
    val config_version: Int? = null,
    val ttl_seconds: Long? = null,
    val api: RemoteApi? = null,
    val update: RemoteUpdate? = null,
    val gray: RemoteGray? = null,
    val review_mode: RemoteReviewMode? = null
)
