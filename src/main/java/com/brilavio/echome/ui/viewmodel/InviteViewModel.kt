/*
 * Loads the user's invite code and the first page of invited users, and verifies a referral code,
 * publishing every result through LiveData. loadInviteData fetches the code and then the list
 * inside one launchSafe block, so a thrown error on the code request skips the list.
 * verifyReferralCode posts a boolean outcome and, on success, refreshes the list and totals but
 * not the invite code.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.InviteCodeData
import com.brilavio.echome.network.model.InviteListResponseData
import com.brilavio.echome.network.model.InviteUserSummary
import com.brilavio.echome.network.model.ReferralCodeRequest
import com.brilavio.echome.network.service.ApiService

class InviteViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)

    private val _inviteCode = MutableLiveData<InviteCodeData>()
    val inviteCode: LiveData<InviteCodeData> = _inviteCode

    private val _inviteUsers = MutableLiveData<List<InviteUserSummary>>()
    val inviteUsers: LiveData<List<InviteUserSummary>> = _inviteUsers

    private val _totalCoins = MutableLiveData<Int>()
    val totalCoins: LiveData<Int> = _totalCoins

    private val _totalUsers = MutableLiveData<Int>()
    val totalUsers: LiveData<Int> = _totalUsers

    private val _verifyOk = MutableLiveData<Boolean>()
    val verifyOk: LiveData<Boolean> = _verifyOk

    fun loadInviteData() {
        launchSafe {
            val codeResp = api.getInviteCode()
            _inviteCode.postValue(codeResp.data)

            // Only the first page of 50 entries is requested; users beyond that are never loaded
            // here.
            val listResp = api.getInviteList(1, 50)
            val data: InviteListResponseData? = listResp.data
            val content = data?.content ?: emptyList()
            _inviteUsers.postValue(content)

            val coins = data?.extendData?.total_income_coins ?: 0
            _totalCoins.postValue(coins)

            // Prefers the server's total and falls back to the loaded list size, e.g. 12 entries
            // with no extendData gives 12.
            val users = data?.extendData?.total_invite_user ?: (data?.content?.size ?: 0)
            _totalUsers.postValue(users)
        }
    }

    fun verifyReferralCode(code: String) {
        launchSafe {
            try {
                api.verifyReferralCode(ReferralCodeRequest(code))
            } catch (e: ApiBusinessException) {
                _verifyOk.postValue(false)
                return@launchSafe
            }
            // True is posted before the list refresh, so observers see it even if the refresh then
            // fails.
            _verifyOk.postValue(true)
            val listResp = api.getInviteList(1, 50)
            val data: InviteListResponseData? = listResp.data
            val content = data?.content ?: emptyList()
            _inviteUsers.postValue(content)
            val coins = data?.extendData?.total_income_coins ?: 0
            _totalCoins.postValue(coins)
            val users = data?.extendData?.total_invite_user ?: (data?.content?.size ?: 0)
            _totalUsers.postValue(users)
        }
    }
}
