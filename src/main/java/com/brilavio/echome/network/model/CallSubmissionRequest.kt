/*
 * Request body holding a single non-null post_url string for a call submission.
 */
package com.brilavio.echome.network.model

data class CallSubmissionRequest(
    val post_url: String
)
