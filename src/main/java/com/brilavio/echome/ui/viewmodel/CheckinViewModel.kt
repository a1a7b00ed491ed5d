/*
 * Loads this week's check-in status and claims today's reward, exposing results as LiveData for
 * the page to observe. Both calls run inside launchSafe and post from there; when the response
 * carries no data, nothing is posted. A claim reuses its own response to refresh the week status,
 * so the page needs no separate reload.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CheckinWeekStatus
import com.brilavio.echome.network.model.CoinBalanceDetail
import com.brilavio.echome.network.model.DailyCheckinClaimResult
import com.brilavio.echome.network.service.ApiService

/** 每日签到页：加载本周状态、领取签到。 */
class CheckinViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    private val _weekStatus = MutableLiveData<CheckinWeekStatus?>()
    val weekStatus: LiveData<CheckinWeekStatus?> = _weekStatus

    private val _balance = MutableLiveData<CoinBalanceDetail?>()
    private val balance: LiveData<CoinBalanceDetail?> = _balance

    private val _claimResult = MutableLiveData<DailyCheckinClaimResult?>()
    val claimResult: LiveData<DailyCheckinClaimResult?> = _claimResult

    private val _claimError = MutableLiveData<String?>()
    val claimError: LiveData<String?> = _claimError

    fun loadWeekStatus() {
        launchSafe {
            val resp = api.getCheckinWeek()
            val data = resp.data ?: return@launchSafe
            _weekStatus.postValue(data)
        }
    }

    fun claim() {
        launchSafe {
            val resp = api.claimCheckin()
            val data = resp.data ?: return@launchSafe
            // Only an explicit true counts as already claimed; false or null posts the response as
            // a new claim.
            if (data.already_claimed == true) {
                _claimError.postValue("今天已经领取过了")
            } else {
                _claimResult.postValue(data)
            }
            // Runs in both branches, so the week view updates even when the claim was refused.
            data.week?.let { _weekStatus.postValue(it) }
            data.balance?.let { _balance.postValue(it) }
        }
    }
}
