/*
 * Holds one scene context block: speaker details plus text and raw strings, all nullable.
 */
package com.brilavio.echome.network.model

data class SceneContextBlock(
    val type: String? = null,
    val speaker: String? = null,
    val speaker_id: String? = null,
    val avatar: String? = null,
    val text: String? = null,
    val raw: String? = null
)
