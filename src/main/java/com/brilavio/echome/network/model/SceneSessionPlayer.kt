/*
 * Groups one player's avatar, name, state, tab labels, attribute blocks and highlights for the
 * panel.
 */
package com.brilavio.echome.network.model

data class SceneSessionPlayer(
    val avatar: String?,
    val player_name: String?,
    val current_state: String?,
    val sub_tabs: List<String>?,
    val attribute_blocks: List<SceneSessionAttributeBlock>?,
    val highlights: SceneSessionHighlights?
)
