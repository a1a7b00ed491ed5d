/*
 * Loads the user's profile and performs logout through the API service, publishing each outcome as
 * read-only LiveData for the settings screen.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.UserInfoData
import com.brilavio.echome.network.service.ApiService

class SettingsViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    private val _userInfo = MutableLiveData<UserInfoData?>()
    val userInfo: LiveData<UserInfoData?> = _userInfo

    private val _logoutDone = MutableLiveData<Boolean>()
    val logoutDone: LiveData<Boolean> = _logoutDone

    private val _deleteDone = MutableLiveData<Boolean>()
    val deleteDone: LiveData<Boolean> = _deleteDone

    fun loadUserInfo() {
        launchSafe {
            val resp = api.getUserInfo()
            // data is posted even when null, so observers of userInfo must handle a missing
            // profile.
            _userInfo.postValue(resp.data)
        }
    }

    fun logout() {
        launchSafe {
            api.logout()
            // true is posted only after the logout call returns, which tells the screen it can
            // react.
            _logoutDone.postValue(true)
        }
    }
}
