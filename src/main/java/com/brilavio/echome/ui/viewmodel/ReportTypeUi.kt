/*
 * Pairs a report type string with its label and a selection flag.
 */
package com.brilavio.echome.ui.viewmodel

data class ReportTypeUi(
    val type: String,
    val label: String,
    val selected: Boolean
)
