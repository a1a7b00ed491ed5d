/*
 * Holds a list of DateItem entries with an integer total and an optional extra value of any type.
 */
package com.brilavio.echome.network.model

data class DatePageData(
    val content: List<DateItem>,
    val totalElements: Int,
    val extendData: Any?
)
