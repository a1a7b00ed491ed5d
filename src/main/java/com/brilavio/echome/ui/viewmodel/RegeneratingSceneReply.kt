/*
 * Pairs a target chat message with its request id string.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.ChatMessageItem

internal data class RegeneratingSceneReply(
    val target: ChatMessageItem,
    val requestId: String
)
