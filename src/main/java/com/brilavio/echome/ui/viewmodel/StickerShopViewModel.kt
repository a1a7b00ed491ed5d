/*
 * Fetches the sticker shop listing and the user's package quota, and publishes the list, limit and
 * added count as LiveData. Adding or removing a package first calls the server, then reruns
 * loadPackages. This way the list and counts come from the server instead of being edited locally.
 * Each load requests page 1 with size 100.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.StickerPackageListItem
import com.brilavio.echome.network.service.ApiService

class StickerShopViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)

    private val _packageList = MutableLiveData<List<StickerPackageListItem>>(emptyList())
    val packageList: LiveData<List<StickerPackageListItem>> = _packageList

    private val _packageLimit = MutableLiveData(0)
    val packageLimit: LiveData<Int> = _packageLimit

    private val _addedCount = MutableLiveData(0)
    val addedCount: LiveData<Int> = _addedCount

    private val _total = MutableLiveData(0)
    private val total: LiveData<Int> = _total

    private var currentPage = 1
    private var hasMore = true

    fun loadPackages() {
        launchSafe {
            val response = api.getStickerPackages(1, 100)
            val data = response.data ?: return@launchSafe

            _packageLimit.postValue(data.package_limit)
            _addedCount.postValue(data.added_count)
            _total.postValue(data.total)

            val list = data.list
            _packageList.postValue(list ?: emptyList())

            // A full page means more may follow: 100 items with page_size 100 gives true, and 40
            // items gives false. A null list counts as 0 items.
            hasMore = (list?.size ?: 0) >= data.page_size
            currentPage = data.page
        }
    }

    fun addPackage(packageId: String) {
        launchSafe {
            api.addStickerPackage(packageId)
            // loadPackages starts its own coroutine once the add call has returned, so the
            // refreshed counts include the new package.
            loadPackages()
        }
    }

    fun removePackage(packageId: String) {
        launchSafe {
            api.removeStickerPackage(packageId)
            loadPackages()
        }
    }
}
