package com.brilavio.echome.ui.dialog

/**
 * One plot row of the role theater: the button runs onPrimaryClick, a tap on the row runs
 * onItemClick.
 */
data class RoleTheaterItem(
    val title: String,
    val desc: String,
    val tags: List<String>,
    val buttonText: String,
    val onPrimaryClick: () -> Unit,
    val onItemClick: () -> Unit
)
