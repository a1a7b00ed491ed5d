/*
 * Exposes the gift cabinet screen state as LiveData and fills it from a single gift records
 * request. loadGiftSummary takes the server's received and sent counts and folds character-to-user
 * records into one summary row per gift. setUserInfo and onErrorHandled each copy the current
 * state and change only their own fields, so the three can run in any order without overwriting
 * one another's values.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.GiftSummaryItem
import com.brilavio.echome.network.service.ApiService

class GiftCabinetViewModel : BaseViewModel() {
    private val api: ApiService = ApiClient.create(ApiService::class.java)

    private val _state = MutableLiveData(GiftCabinetState())
    val state: LiveData<GiftCabinetState> = _state

    /**
     * 加载礼物统计
     *
     * 逻辑：
     * 1. 调用 getGiftRecords 获取用户与角色之间的礼物往来（最多200条）。
     * 2. 从接口获取 received_count（别人送来的礼物数）和 sent_count（用户送出的礼物数）。
     * 3. 筛选 direction == "character_to_user" 的送出给用户礼物，按 gift_id 分组为列表项。
     * 4. 本地聚合"最近得到时间"和"累计数量"。
     */
    fun loadGiftSummary(id: String?) {
        launchSafe {
            // Fetches one page from offset 0 with at most 200 records, so records beyond that page
            // are not counted in the per-gift totals.
            val resp = api.getGiftRecords(0, 200)
            val pageData = resp.data

            // 服务端统计，用户视角
            val records = pageData?.list ?: emptyList()
            val receivedCount = pageData?.received_count ?: 0
            val sentCount = pageData?.sent_count ?: 0

            // 筛选角色送来的礼物，按 gift_id 分组
            val sentToUser = records.filter { it.direction == "character_to_user" }
            // Records whose gift is null share one null key and become a single row.
            val grouped = sentToUser.groupBy { it.gift?.gift_id }
            val summaryList = grouped.map { (giftId, recs) ->
                val firstGift = recs.first()
                val code = firstGift.gift?.code
                val name = firstGift.gift?.name
                // A missing quantity counts as 1, so quantities 3, null and 2 give a total of 6.
                val total = recs.sumOf { it.quantity ?: 1 }
                // Compares timestamp strings lexicographically, and missing ones become empty
                // strings that sort first; groupBy never yields an empty group, so this is never
                // null.
                val lastOccurred = recs.maxOfOrNull { it.occurred_at ?: "" }
                GiftSummaryItem(
                    giftId,
                    code,
                    name,
                    total,
                    null,
                    lastOccurred,
                    firstGift.gift
                )
            }

            val current = _state.value
            _state.value = current?.copy(
                isLoading = false,
                receivedCount = receivedCount,
                sentCount = sentCount,
                gifts = summaryList
            )
        }
    }

    /**
     * 设置用户名和头像
     */
    fun setUserInfo(name: String, avatar: String) {
        val current = _state.value
        _state.value = current?.copy(
            userName = name,
            userAvatar = avatar
        )
    }

    fun onErrorHandled() {
        val c = _state.value
        _state.value = c?.copy(errorMessage = null)
    }
}
