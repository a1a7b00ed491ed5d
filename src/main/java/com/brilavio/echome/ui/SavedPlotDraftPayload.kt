/*
 * Immutable snapshot of a plot draft: selectedType is required, every other field may be null, and
 * cover and background each keep a local URI and a remote URL separately.
 */
package com.brilavio.echome.ui

data class SavedPlotDraftPayload(
    val selectedType: String,
    val coverUri: String?,
    val coverImageUrl: String?,
    val bgUri: String?,
    val bgImageUrl: String?,
    val title: String?,
    val background: String?,
    val openingRemark: String?,
    val prompt: String?,
    val eraSelectedText: String?,
    val eraCustomText: String?,
    val themeSelectedText: String?,
    val themeCustomText: String?,
    val selectedEraType: String?,
    val selectedThemeType: String?,
    val advancedSettingType: String?,
    val advancedSettingJson: String?
)
