/*
 * Describes one life event by title, impact and description, all optional strings.
 */
package com.brilavio.echome.network.model

data class DerivativeLifeEvent(
    val title: String? = null,
    val impact: String? = null,
    val description: String? = null
)
