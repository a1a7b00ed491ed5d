/*
 * Holds a nullable tone and nullable nested lists of style examples.
 */
package com.brilavio.echome.network.model

data class DerivativeDialogueStyle(
    val tone: String? = null,
    val style_examples: List<List<String>>? = null
)
