package com.brilavio.echome.ui.state

/** What a screen's view model is doing: nothing, loading, or failed with a message to show. */
sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    data class Error(val message: UiMessage) : UiState()
}
