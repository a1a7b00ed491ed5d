/*
 * Immutable state for a gift records list, starting with the ALL filter and no records.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.GiftRecordItem

data class GiftRecordsState(
    val records: List<GiftRecordItem> = emptyList(),
    val filter: GiftRecordFilter = GiftRecordFilter.ALL,
    val isLoading: Boolean = false,
    val noMore: Boolean = false,
    val errorMessage: String? = null
)
