/*
 * Both fields are nullable and default to null, so either may be left out.
 */
package com.brilavio.echome.network.model

data class DeleteWordbookResult(
    val deleted: Boolean? = null,
    val settings: WordbookSettings? = null
)
