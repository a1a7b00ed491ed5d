/*
 * Fetches a wallet balance and pages of 20 pocket records, and publishes both as LiveData.
 * loadData starts the balance request and page 1. loadMore asks for the page after currentPage
 * until the loaded count reaches the server total. Records build up in allItems, which is cleared
 * when page 1 succeeds, and each success posts a copy to records.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.ApiResponse
import com.brilavio.echome.network.model.PocketRecordItem
import com.brilavio.echome.network.model.PocketRecordsData
import com.brilavio.echome.network.model.WalletBalanceData
import com.brilavio.echome.network.service.ApiService
import kotlinx.coroutines.launch

class WalletRecordsViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)

    private val _balance = MutableLiveData<Int>()
    val balance: LiveData<Int> = _balance

    private val _records = MutableLiveData<List<PocketRecordItem>>()
    val records: LiveData<List<PocketRecordItem>> = _records

    private val _noMore = MutableLiveData<Boolean>(false)
    val noMore: LiveData<Boolean> = _noMore

    private val _loadingMore = MutableLiveData<Boolean>(false)
    val loadingMore: LiveData<Boolean> = _loadingMore

    private var currentPage = 0
    private var totalElements = 0L
    /**
     * Set before a page request starts and cleared in its finally block; while it is true,
     * loadPage and loadMore return at once.
     */
    private var isPaging = false

    private val allItems = mutableListOf<PocketRecordItem>()

    private fun loadBalance() {
        viewModelScope.launch(exceptionHandler) {
            val resp: ApiResponse<WalletBalanceData> = api.getWalletBalance()
            if (resp.status == 200) {
                // A missing body or balance posts 0; a non-200 status posts nothing and leaves the
                // previous balance.
                val bal = resp.data?.balance ?: 0
                _balance.postValue(bal)
            }
        }
    }

    private fun loadFirstPage() {
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        if (isPaging) return
        isPaging = true
        // Only later pages turn on the loading-more indicator, though finally posts false for the
        // first page too.
        if (page > 1) _loadingMore.postValue(true)
        viewModelScope.launch(exceptionHandler) {
            try {
                val resp: ApiResponse<PocketRecordsData> = api.getPocketRecords(page, 20)
                if (resp.status == 200) {
                    val data = resp.data
                    val list = data?.content ?: emptyList()
                    totalElements = data?.totalElements ?: 0L
                    currentPage = page
                    if (page == 1) allItems.clear()
                    allItems += list
                    _records.postValue(allItems.toList())
                    val loaded = allItems.size.toLong()
                    // When totalElements is 0, noMore stays false, so an empty result never reads
                    // as exhausted; with 40 loaded of 40, it posts true.
                    _noMore.postValue(loaded >= totalElements && totalElements > 0)
                }
            } finally {
                // Paging state is reset even when the request fails
                isPaging = false
                _loadingMore.postValue(false)
            }
        }
    }
    fun loadData() {
        loadBalance()
        loadFirstPage()
    }
    fun loadMore() {
        if (isPaging) return
        val loaded = allItems.size.toLong()
        // This is the same end check as loadPage: with 20 loaded of 20, it posts noMore without a
        // request, and otherwise it fetches page currentPage + 1.
        if (totalElements > 0 && loaded >= totalElements) {
            _noMore.postValue(true)
        } else {
            loadPage(currentPage + 1)
        }
    }

    companion object {
    }
}
