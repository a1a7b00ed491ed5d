package com.brilavio.echome.ui.dialog

/**
 * A session's intimacy as IntimacyBottomSheetFragment shows it: the score, and the server's level
 * number and name when it gives them.
 */
internal data class SessionIntimacyUi(
    val score: Int,
    val levelNum: Int?,
    val levelName: String?,
)
