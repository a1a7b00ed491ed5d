/*
 * Holds the state of the coin wallet screen: the balance, the SKUs on offer, a cursor-paged
 * transaction list, payment-creation results and order-status polling. Each is exposed as
 * read-only LiveData backed by a mutable field. Network calls go through the ApiService instance
 * inside launchSafe or viewModelScope coroutines, and results are delivered with postValue.
 * Refresh and load-more share cursor, hasMore, loading and generation, so a refresh makes any
 * in-flight page stale. After a payment, polling the order confirms it, and a paid order refreshes
 * the balance and transactions in the same coroutine.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.SkuItem
import com.brilavio.echome.network.model.TransactionItem
import com.brilavio.echome.network.model.WalletOrderData
import com.brilavio.echome.network.model.WalletPaymentCreateData
import com.brilavio.echome.network.model.WalletPaymentCreateRequest
import com.brilavio.echome.network.service.ApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinViewModel : BaseViewModel() {
    internal val api = ApiClient.create(ApiService::class.java)

    /**
     * Starts at 0, and a response with null data also posts 0.
     */
    private val _balance = MutableLiveData(0)
    val balance: LiveData<Int> = _balance

    private val _skus = MutableLiveData<List<SkuItem>>()
    val skus: LiveData<List<SkuItem>> = _skus

    private val _selectedSku = MutableLiveData<SkuItem?>(null)
    val selectedSku: LiveData<SkuItem?> = _selectedSku

    private val _transactions = MutableLiveData<List<TransactionItem>>()
    val transactions: LiveData<List<TransactionItem>> = _transactions

    internal val _rechargeData = MutableLiveData<WalletPaymentCreateData?>(null)
    val rechargeData: LiveData<WalletPaymentCreateData?> = _rechargeData
    internal val _rechargeErrorMsg = MutableLiveData<String?>(null)
    val rechargeErrorMsg: LiveData<String?> = _rechargeErrorMsg
    private val _orderCheck = MutableLiveData<WalletOrderData?>(null)
    val orderCheck: LiveData<WalletOrderData?> = _orderCheck
    private val _orderCheckMsg = MutableLiveData<String?>(null)
    val orderCheckMsg: LiveData<String?> = _orderCheckMsg
    private val _isOrderPolling = MutableLiveData(false)
    val isOrderPolling: LiveData<Boolean> = _isOrderPolling

    /**
     * Starts as "alipay"; no method in this class posts a new channel.
     */
    private val _payChannel = MutableLiveData("alipay")
    val payChannel: LiveData<String> = _payChannel


    /**
     * Holds the running poll so a new poll or stopOrderPolling can cancel it, which keeps at most
     * one poll tracked at a time.
     */
    private var orderPollingJob: Job? = null

    /**
     * A null cursor means the next request is for the first page; hasMore false makes
     * loadMoreTransactions return early, and loading stops overlapping page loads.
     */
    private var cursor: String? = null
    private var hasMore = true
    private var loading = false
    // Bumped by each refresh, so a load-more page that was requested before it is dropped.
    private var generation = 0
    private val size = 20

    private suspend fun refreshBalanceInternal() {
        val res = api.getWalletCoinBalance()
        _balance.postValue(res.data ?: 0)
    }

    /**
     * Resets the cursor and bumps generation before the request, so a load-more response that
     * arrives after this is dropped. hasMore stays true only while the server returns a non-null
     * cursor.
     */
    private suspend fun refreshTransactionsInternal() {
        cursor = null
        generation++
        val res = api.getWalletTransactions(1, size, cursor = "")
        val data = res.data
        val list = data?.content ?: emptyList()
        _transactions.postValue(list)
        cursor = data?.cursor
        hasMore = data?.cursor != null
    }

    fun loadBalance() {
        launchSafe { refreshBalanceInternal() }
    }

    fun loadSkus() {
        launchSafe {
            val res = api.getWalletSku()
            val list = res.data?.sku ?: emptyList()
            _skus.postValue(list)
            // Selects the first SKU only when nothing is selected yet, so an existing choice
            // survives a reload.
            if (_selectedSku.value == null && list.isNotEmpty()) {
                _selectedSku.postValue(list.first())
            }
        }
    }

    fun refreshTransactions() {
        // Reset on the caller thread before launching, so the next load-more starts from the first
        // cursor again.
        cursor = null
        hasMore = true
        launchSafe {
            loading = true
            try {
                refreshTransactionsInternal()
            } catch (e: Exception) {
                // On failure the list is cleared and paging stays off until the next refresh.
                _transactions.postValue(emptyList())
                hasMore = false
            } finally {
                loading = false
            }
        }
    }

    fun loadMoreTransactions() {
        if (!hasMore) return
        if (loading) return
        // Captured before the request, e.g. gen 2; if a refresh raises generation to 3 meanwhile,
        // the returned page is discarded instead of appended to the new list.
        val gen = generation
        launchSafe {
            loading = true
            try {
                val res = api.getWalletTransactions(1, size, cursor = cursor.orEmpty())
                // Returning here still runs the finally block, so loading is cleared.
                if (gen != generation) return@launchSafe
                val data = res.data
                val newItems = data?.content ?: emptyList()
                val cur = _transactions.value ?: emptyList()
                // Appends to the list currently held, so the order of pages follows the order of
                // responses.
                _transactions.postValue(cur + newItems)
                cursor = data?.cursor
                hasMore = data?.cursor != null
            } catch (e: Exception) {
                if (gen == generation) hasMore = false
            } finally {
                loading = false
            }
        }
    }

    fun selectSku(item: SkuItem?) {
        _selectedSku.postValue(item)
    }

    fun clearRecharge() {
        _rechargeData.postValue(null)
        _rechargeErrorMsg.postValue(null)
    }

    fun checkOrder(oid: String) {
        val id = oid.trim()
        if (id.isBlank()) return
        startOrderPolling(id)
    }

    /**
     * Cancels any earlier poll and clears its result and message first. It then queries up to 30
     * times with 500 ms between tries, which is at most 29 delays of about 14.5 s in total, and
     * stops early on a final status.
     */
    fun startOrderPolling(orderId: String) {
        val oid = orderId.trim()
        if (oid.isBlank()) return
        stopOrderPolling()
        _orderCheckMsg.postValue(null)
        _orderCheck.postValue(null)
        orderPollingJob = viewModelScope.launch(exceptionHandler) {
            _isOrderPolling.postValue(true)
            try {
                var attempt = 0
                val maxAttempts = 30
                var data: WalletOrderData? = null
                var status = 0
                var checked = false
                while (attempt < maxAttempts) {
                    val res = api.getWalletOrder(oid)
                    // A non-200 response ends polling with the server message, or a fallback text
                    // when it is blank; the finally block still clears isOrderPolling.
                    if (res.status != 200) {
                        _orderCheckMsg.postValue(res.msg.ifBlank { "查询订单失败" })
                        return@launch
                    }
                    data = res.data
                    status = data?.status ?: 0
                    checked = true
                    // 3, 4 and 6 are final order states; anything else keeps polling
                    if (status == 3 || status == 4 || status == 6) {
                        break
                    }
                    attempt += 1
                    if (attempt < maxAttempts) {
                        delay(500)
                    }
                }
                // Posts the last order data even when polling ran out on a non-final status.
                _orderCheck.postValue(data)
                if (!checked) {
                    _orderCheckMsg.postValue("查询订单失败")
                    return@launch
                }
                // Status 3 reloads balance and transactions before posting the success message, so
                // observers see fresh data. Status 4 posts a failure message, and every other
                // status, including 6 and a timeout, posts the pending message.
                when (status) {
                    3 -> {
                        refreshBalanceInternal()
                        refreshTransactionsInternal()
                        _orderCheckMsg.postValue("支付成功")
                    }

                    4 -> _orderCheckMsg.postValue("支付失败")
                    else -> _orderCheckMsg.postValue("支付结果确认中")
                }
            } finally {
                _isOrderPolling.postValue(false)
            }
        }
    }

    fun stopOrderPolling() {
        orderPollingJob?.cancel()
        orderPollingJob = null
        // Posted directly so the flag drops even when no job was running.
        _isOrderPolling.postValue(false)
    }

    /**
     * Clears earlier results before the request so observers never act on a stale order. A non-200
     * response posts the server message or a fallback, and any thrown exception posts the
     * fallback. The channel is passed on without trimming.
     */
    fun startRechargeWithProduct(productId: String, channel: String) {
        val pid = productId.trim()
        if (pid.isBlank()) return
        launchSafe {
            _rechargeErrorMsg.postValue(null)
            _rechargeData.postValue(null)
            try {
                val res = api.createWalletPayment(WalletPaymentCreateRequest(pid, channel))
                if (res.status == 200) {
                    _rechargeData.postValue(res.data)
                } else {
                    _rechargeErrorMsg.postValue(res.msg.ifBlank { "创建订单失败" })
                }
            } catch (e: Exception) {
                _rechargeErrorMsg.postValue("创建订单失败")
            }
        }
    }
}
