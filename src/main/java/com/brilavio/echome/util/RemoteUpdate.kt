/*
 * Update settings: version strings, a force-update flag and a store URL, all null by default.
 */
package com.brilavio.echome.util

data class RemoteUpdate(
    val latest: String? = null,
    val min_supported: String? = null,
    val force_update_below_min: Boolean? = null,
    val store_url: String? = null,
)
