/*
 * Holds a review-mode switch, target version strings and rules, all defaulting to null.
 */
package com.brilavio.echome.util

data class RemoteReviewMode(
    val enabled: Boolean? = null,
    val target_versions: List<String>? = null,
    val rules: RemoteReviewRules? = null
)
