/*
 * Holds one played-plot row's text, avatar, delete flag, and continue and delete callbacks.
 */
package com.brilavio.echome.ui.dialog

data class PlayedPlotItem(
    val sceneSessionId: String,
    val title: String,
    val desc: String,
    val avatarUrl: String,
    val continueText: String,
    val showDeleteButton: Boolean,
    val onContinue: () -> Unit,
    val onDelete: () -> Unit
)
