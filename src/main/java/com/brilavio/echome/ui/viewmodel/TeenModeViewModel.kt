/*
 * Keeps the teen-mode status in LiveData and mirrors it into shared preferences. enable and
 * disable send the password to the API, then post the current time to their signal fields. enable
 * refetches the status through loadStatus, while disable takes the status from its own response.
 * Each non-null status is cached with a check timestamp.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.TeenPasswordRequest
import com.brilavio.echome.network.model.TeenStatusData
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.util.Prefs

class TeenModeViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)
    private val _status = MutableLiveData<TeenStatusData?>()
    val status: LiveData<TeenStatusData?> = _status

    /**
     * Holds a timestamp rather than a flag, so each success is a new value, even when enable runs
     * twice; 0 means none yet.
     */
    private val _enableOk = MutableLiveData<Long>(0L)
    val enableOk: LiveData<Long> = _enableOk

    private val _disableOk = MutableLiveData<Long>(0L)
    val disableOk: LiveData<Long> = _disableOk


    private fun cacheTeenStatus(data: TeenStatusData) {
        Prefs.sp.edit().putBoolean("teen_enabled", data.enabled).apply()
        Prefs.sp.edit().putInt("teen_used_seconds_today", data.used_seconds_today).apply()
        Prefs.sp.edit().putInt("teen_remaining_seconds", data.remaining_seconds).apply()
        Prefs.sp.edit().putInt("teen_limit_seconds", data.limit_seconds).apply()
        // Records when the cached values were last refreshed from the server.
        Prefs.sp.edit().putLong("teen_status_check_ms", System.currentTimeMillis()).apply()

    }

    fun disable(password: String) {
        launchSafe {
            val resp = api.disableTeenMode(TeenPasswordRequest(password))
            // Posted before the status, and only once the API call has returned.
            _disableOk.postValue(System.currentTimeMillis())
            _status.postValue(resp.data)
            resp.data?.let { cacheTeenStatus(it) }
        }
    }

    fun enable(password: String) {
        launchSafe {
            api.enableTeenMode(TeenPasswordRequest(password))
            _enableOk.postValue(System.currentTimeMillis())
            loadStatus()
        }
    }

    fun loadStatus() {
        launchSafe {
            val resp = api.getTeenStatus()
            _status.postValue(resp.data)
            resp.data?.let { cacheTeenStatus(it) }
        }
    }
}
