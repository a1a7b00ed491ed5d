/*
 * Loads gift records from the API page by page and keeps every loaded page merged in one list,
 * published through a LiveData state. loadData resets the counters and the list, cancels any
 * running request and loads page 0. loadMore asks for the next page unless a request is running or
 * the known total is reached. Both go through loadPage, which writes either the records or an
 * error message into a copy of the state, and the UI clears a shown error through onErrorHandled.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.GiftRecordItem
import com.brilavio.echome.network.model.GiftRecordsResult
import com.brilavio.echome.network.service.ApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 礼物明细 ViewModel
 */
class GiftRecordsViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)

    companion object {
        private const val PAGE_SIZE = 20
    }

    private val _state = MutableLiveData(GiftRecordsState())
    val state: LiveData<GiftRecordsState> = _state

    // 全量数据（所有页合并）
    private val allItems = mutableListOf<GiftRecordItem>()
    private var currentPage = 0
    private var totalElements = 0
    private var isPaging = false
    private var pagingJob: Job? = null

    fun setFilter(filter: GiftRecordFilter) {
        _state.value = _state.value?.copy(filter = filter)
    }

    /** 刷新，清空数据重新加载 */
    fun loadData() {
        currentPage = 0
        totalElements = 0
        allItems.clear()
        _state.value = _state.value?.copy(noMore = false)
        pagingJob?.cancel()
        isPaging = false
        loadPage(0)
    }

    /** 加载更多 */
    fun loadMore() {
        if (isPaging) return
        // A total of 0 means nothing is known yet, so a request is still made; for example, 40
        // loaded items with a total of 40 sets noMore instead of requesting page 2.
        if (allItems.size >= totalElements && totalElements > 0) {
            _state.value = _state.value?.copy(noMore = true)
            return
        }
        loadPage(currentPage + 1)
    }

    private fun loadPage(page: Int) {
        // Only one request runs at a time. A call made while one is in flight is dropped, except a
        // refresh, which cancels it first; the flag is cleared only in finally.
        if (isPaging) return
        isPaging = true
        // A refresh (page 0) does not set isLoading, so only paging shows the loading flag.
        if (page > 0) _state.value = _state.value?.copy(isLoading = true)
        pagingJob = viewModelScope.launch(exceptionHandler) {
            try {
                val response = api.getGiftRecords(page, PAGE_SIZE)
                if (response.status == 200) {
                    val result = response.data
                    val items = result?.list ?: emptyList()
                    // Missing data gives a total of 0, which keeps noMore false.
                    totalElements = (result?.total) ?: 0
                    currentPage = page

                    if (page == 0) allItems.clear()
                    allItems.addAll(items)

                    // toList publishes a snapshot, so later appends to allItems do not change a
                    // list the UI already holds.
                    _state.value = _state.value?.copy(
                        records = allItems.toList(),
                        isLoading = false,
                        noMore = allItems.size >= totalElements && totalElements > 0
                    )
                } else {
                    _state.value = _state.value?.copy(
                        isLoading = false,
                        errorMessage = response.msg.takeIf { it.isNotBlank() } ?: "加载失败"
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so a cancelled refresh is not reported as a network error.
                throw e
            } catch (e: Exception) {
                _state.value = _state.value?.copy(
                    isLoading = false,
                    errorMessage = e.message ?: "网络异常"
                )
            } finally {
                // A cancelled job leaves the flag alone, because loadData already reset it and the
                // new request may have set it again.
                if (isActive) isPaging = false
            }
        }
    }

    fun onErrorHandled() {
        _state.value = _state.value?.copy(errorMessage = null)
    }
}
