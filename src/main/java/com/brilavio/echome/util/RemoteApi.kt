/*
 * Holds nullable primary and backup strings and a flag that forces use of the backup.
 */
package com.brilavio.echome.util

data class RemoteApi(
    val primary: String? = null,
    val backup: String? = null,
    val force_use_backup: Boolean? = null
)
