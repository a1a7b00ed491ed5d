/*
 * Records selected motivations as separate nullable lists of labels and integer indexes.
 */
package com.brilavio.echome.network.model

data class DerivativeMotivations(
    val selected_labels: List<String>? = null,
    val selected_indexes: List<Int>? = null
)
