/*
 * Holds an immutable snapshot of font, line-height, action-text and bubble color settings,
 * together with loading, save-success and error fields. Every property has a default, so a
 * no-argument constructor call yields a complete state, and the data class copy() can replace
 * single fields. Action colors are hex strings, each paired with an integer opacity, while the
 * four bubble colors default to null.
 */
package com.brilavio.echome.ui.viewmodel

data class FontSettingsState(
    val fontFamily: String = "system_default",
    val fontRatio: Int = 150,
    val fontSizeLevel: String = "standard",
    val lineHeightRatio: Double = 1.5,
    val actionSymbol: String = "parentheses",
    val actionInnerVisible: Boolean = true,
    val actionOuterVisible: Boolean = true,
    val actionInnerItalic: Boolean = true,
    val aiActionInnerColor: String = "#333333",
    val aiActionInnerOpacity: Int = 100,
    val userActionInnerColor: String = "#333333",
    val userActionInnerOpacity: Int = 100,
    val aiActionOuterColor: String = "#A6789E",
    val aiActionOuterOpacity: Int = 100,
    val userActionOuterColor: String = "#A6789E",
    val userActionOuterOpacity: Int = 100,
    val bubbleAiOuterColor: String? = null,
    val bubbleAiInnerColor: String? = null,
    val bubbleUserOuterColor: String? = null,
    val bubbleUserInnerColor: String? = null,
    val isLoading: Boolean = false,
    val saveSuccess: Boolean = false,
    val errorMessage: String? = null
)
