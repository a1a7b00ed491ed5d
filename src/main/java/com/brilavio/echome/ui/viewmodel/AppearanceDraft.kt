/*
 * Holds editable appearance text fields, each defaulting to empty so a blank draft needs no
 * arguments.
 */
package com.brilavio.echome.ui.viewmodel

data class AppearanceDraft(
    val bodyType: String = "",
    val skinFeatures: String = "",
    val facialFeatures: String = "",
    val faceDescription: String = "",
    val firstImpression: String = "",
    val hairDescription: String = "",
    val distinctiveMarks: String = "",
    val appearanceOverview: String = "",
    val example: String = ""
)
