/*
 * Calls the backend to delete the account and posts true to deleteDone once the call returns;
 * deleteDone starts empty and is never set to false.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.service.ApiService

/** 删除账号页：调用后端删除，完成后通过 deleteDone 通知 */
class DeleteAccountViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)
    private val _deleteDone = MutableLiveData<Boolean?>()
    val deleteDone: LiveData<Boolean?> = _deleteDone

    fun deleteAccount() {
        launchSafe {
            // A thrown error ends the block here, so deleteDone is not posted.
            api.deleteAccount()
            _deleteDone.postValue(true)
        }
    }
}
