/*
 * Groups seven text fields of a personality draft into one immutable value, each empty by default.
 */
package com.brilavio.echome.ui.viewmodel

data class PersonalityDraft(
    val fears: String = "",
    val caresAbout: String = "",
    val innerSecrets: String = "",
    val hiddenPersonality: String = "",
    val summaryPersonality: String = "",
    val externalPersonality: String = "",
    val example: String = ""
)
