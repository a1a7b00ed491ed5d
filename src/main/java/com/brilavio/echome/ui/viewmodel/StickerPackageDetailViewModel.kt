/*
 * Loads one sticker package's detail and publishes it as three LiveData values: the full detail,
 * its item list and whether it is added. loadDetail sets all three from a single response.
 * addPackage and removePackage only change isAdded after their server call returns; they do not
 * reload the detail or items. Values are set with postValue, so they can be written from a
 * background thread.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.StickerItem
import com.brilavio.echome.network.model.StickerPackageDetailData
import com.brilavio.echome.network.service.ApiService

class StickerPackageDetailViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)

    private val _detail = MutableLiveData<StickerPackageDetailData?>()
    val detail: LiveData<StickerPackageDetailData?> = _detail

    private val _stickers = MutableLiveData<List<StickerItem>>(emptyList())
    val stickers: LiveData<List<StickerItem>> = _stickers

    private val _isAdded = MutableLiveData<Boolean>(false)
    val isAdded: LiveData<Boolean> = _isAdded

    fun loadDetail(packageId: String) {
        launchSafe {
            val response = api.getStickerPackageDetail(packageId)
            // If the response has no data, all three LiveData values keep their previous contents.
            val data = response.data ?: return@launchSafe
            _detail.postValue(data)
            _stickers.postValue(data.items ?: emptyList())
            // A null is_added counts as not added.
            _isAdded.postValue(data.is_added == true)
        }
    }

    fun addPackage(packageId: String) {
        launchSafe {
            api.addStickerPackage(packageId)
            // This line is reached only if addStickerPackage returns without throwing, so a failed
            // call leaves isAdded unchanged.
            _isAdded.postValue(true)
        }
    }

    fun removePackage(packageId: String) {
        launchSafe {
            api.removeStickerPackage(packageId)
            _isAdded.postValue(false)
        }
    }
}
