/*
 * Immutable snapshot of the persona form: three text fields, an enabled flag, and the loading,
 * success and error signals.
 */
package com.brilavio.echome.ui.viewmodel

data class MyPersonaState(
    val relationship: String = "",
    val preferredName: String = "",
    val personaDescription: String = "",
    val isEnabled: Boolean = true,
    val isLoading: Boolean = false,
    val saveSuccess: Boolean = false,
    val errorMessage: String? = null
)
