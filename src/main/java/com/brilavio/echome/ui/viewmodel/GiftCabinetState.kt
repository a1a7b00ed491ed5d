/*
 * Immutable snapshot of the gift cabinet screen; every field has a default, so the empty
 * constructor gives the initial state.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.GiftSummaryItem

data class GiftCabinetState(
    val isLoading: Boolean = false,
    val userName: String = "",
    val userAvatar: String = "",
    // 从后端接口获取，角色送出给用户为 received，用户送出给角色为 sent
    val receivedCount: Int = 0,
    val sentCount: Int = 0,
    // 角色送出给用户，按礼物聚合分组
    val gifts: List<GiftSummaryItem> = emptyList(),
    val errorMessage: String? = null
)
