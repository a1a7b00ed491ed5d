/*
 * Holds a title, impact and description, each possibly null.
 */
package com.brilavio.echome.network.model

data class LifeEvent(
    val title: String?,
    val impact: String?,
    val description: String?
)
