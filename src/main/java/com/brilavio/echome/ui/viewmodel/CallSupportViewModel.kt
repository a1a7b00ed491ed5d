/*
 * Submits a post URL, claims a call reward and tracks the latest submission. submit and
 * claimReward each run their API call inside launchSafe, post a timestamp to their own LiveData
 * and then refetch status through fetchStatusInternal, which loadStatus also uses.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CallSubmissionRequest
import com.brilavio.echome.network.model.CallSubmissionStatusData
import com.brilavio.echome.network.service.ApiService

/** 应援：提交、领取奖励并拉取最近一次提交状态 */
class CallSupportViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)

    private val _status = MutableLiveData<CallSubmissionStatusData?>()
    val status: LiveData<CallSubmissionStatusData?> = _status

    /**
     * Starts at 0; each success posts the current System.currentTimeMillis(), so observers see a
     * new value even when the same action succeeds twice.
     */
    private val _submitOk = MutableLiveData(0L)
    val submitOk: LiveData<Long> = _submitOk

    /** 领取成功后写入当前时间戳 */
    private val _claimOk = MutableLiveData(0L)
    val claimOk: LiveData<Long> = _claimOk

    fun claimReward(cid: String) {
        launchSafe {
            api.claimCallReward(cid)
            _claimOk.postValue(System.currentTimeMillis())
            fetchStatusInternal()
        }
    }

    fun loadStatus() {
        launchSafe {
            fetchStatusInternal()
        }
    }

    private suspend fun fetchStatusInternal() {
        try {
            val res = api.getCallSubmission()
            _status.postValue(res.data)
        } catch (e: ApiBusinessException) {
            val m = e.message?.trim().orEmpty()
            // A business error whose trimmed message contains "not found" or "no submission" is
            // treated as no submission yet, so status becomes null; any other error is rethrown to
            // the caller.
            if (m.contains("not found") || m.contains("no submission")) {
                _status.postValue(null)
            } else {
                throw e
            }
        }
    }

    fun submit(postUrl: String) {
        launchSafe {
            api.submitCallSubmission(CallSubmissionRequest(postUrl))
            _submitOk.postValue(System.currentTimeMillis())
            fetchStatusInternal()
        }
    }
}
