package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.Gift

/**
 * 礼物商城 UI 状态
 */
data class GiftShopState(
    val gifts: List<Gift> = emptyList(),
    val selectedGiftId: String? = null,
    val availableCoins: Int = 0,
    val errorMessage: String? = null,
    val sendSuccess: Boolean = false,
    val sending: Boolean = false
)
