/*
 * Holds a list of PlotBrief entries with a total count, untyped extra data and a cursor that
 * defaults to null.
 */
package com.brilavio.echome.network.model

data class PlotListResponseData(
    val content: List<PlotBrief>,
    val totalElements: Int,
    val extendData: Any?,
    val cursor: String? = null
)
