/*
 * Holds selected labels and selected indexes as two separate lists, either of which may be null.
 */
package com.brilavio.echome.network.model

data class Motivations(
    val selected_labels: List<String>?,
    val selected_indexes: List<Int>?
)
