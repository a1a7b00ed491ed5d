/*
 * Bundles a feedback description, image strings and contact details; all four fields are non-null.
 */
package com.brilavio.echome.network.model

data class FeedbackRequest(
    val description: String,
    val images: List<String>,
    val contact_type: String,
    val contact: String
)
