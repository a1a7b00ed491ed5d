package com.brilavio.echome.ui.viewmodel

/** 详细信息草稿值。 */
data class DetailInfoDraft(
    val mbti: String = "",
    val education: String = "",
    val hobbiesOrHabits: String = "",
    val nationalityOrRegion: String = "",
    val strengthsAndWeaknesses: String = "",
)
