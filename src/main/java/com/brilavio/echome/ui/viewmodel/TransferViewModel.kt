/*
 * Loads the pocket balance in whole units and checks a transfer amount against it. On success it
 * returns a fresh UUID string; on failure it emits an error and returns null.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.ui.state.UiMessage

import java.util.UUID

class TransferViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    val balance = MutableLiveData<Int>()

    fun loadBalance() {
        launchSafe {
            val resp = api.getPocketBalance()
            if (resp.status == 200) {
                val cents = resp.data?.balance_cent ?: 0
                // Integer division drops the cents, so 1999 cents posts 19.
                balance.postValue(cents / 100)
            }
        }
    }

    fun validateTransfer(
        amount: Int,
        remark: String
    ): String? {
        // Before loadBalance posts a value this reads 0, so any positive amount fails as
        // insufficient.
        val currentBalance = balance.value ?: 0
        if (amount <= 0) {
            emitError(UiMessage.Text("请输入转账金额"))
            return null
        }
        if (amount > currentBalance) {
            emitError(UiMessage.Text("余额不足"))
            return null
        }

        return UUID.randomUUID().toString()
    }
}
