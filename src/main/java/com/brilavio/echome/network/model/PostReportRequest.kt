/*
 * Request body for reporting a target, giving its type, id, name, report type, description and
 * images.
 */
package com.brilavio.echome.network.model

data class PostReportRequest(
    val target_type: String,
    val target_id: String,
    val target_name: String,
    val type: String,
    val description: String,
    val images: List<String>
)
