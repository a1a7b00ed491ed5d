/*
 * Holds one life event's title, impact and description as plain strings.
 */
package com.brilavio.echome.ui.viewmodel

data class LifeEvent(val title: String, val impact: String, val description: String)
