/*
 * Sends a user-info update and reports through updateOk whether the server answered with status
 * 200, so an observing screen can react. Each call creates its own service client inside the
 * coroutine.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.UpdateUserInfoRequest
import com.brilavio.echome.network.service.ApiService

class PhilosophySchoolViewModel : BaseViewModel() {
    private val _updateOk = MutableLiveData<Boolean>()
    val updateOk: LiveData<Boolean> = _updateOk

    fun updateUserInfo(body: UpdateUserInfoRequest) {
        launchSafe {
            val api = ApiClient.create(ApiService::class.java)
            val resp = api.updateUserInfo(body)
            _updateOk.postValue(resp.status == 200)
        }
    }
}
