/*
 * Holds one timeline event's mutable text fields, each defaulting to empty.
 */
package com.brilavio.echome.ui.create

data class TimelineEventInput(
    var title: String = "",
    var description: String = "",
    var impact: String = "",
)
