package com.brilavio.echome.ui.viewmodel

/**
 * One page of the remix pager: a title and its cards.
 */
data class CharacterRemixPagerPage(
    val title: String,
    val cards: List<CharacterRemixTextCard>
)
