/*
 * Loads and holds the data behind a user profile: user info, the user's characters and plots as
 * cursor-paged lists, plot deletion results and two tag sets. Each is exposed as read-only
 * LiveData backed by a private mutable one, and all results are posted from blocks passed to
 * launchSafe. Each list has a refresh that resets its cursor and bumps a generation counter, and a
 * load-more that appends a page only if the generation is unchanged when the response arrives.
 * Deleting a plot reloads the first plot page before reporting success, and the tag sets are
 * fetched once and then reused.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.MyCharacterItem
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.network.model.TagData
import com.brilavio.echome.network.model.UserInfoData
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.util.Prefs

class ProfileViewModel : BaseViewModel() {
    /**
     * Single service instance used by every request in this class.
     */
    private val api = ApiClient.create(ApiService::class.java)

    private val _userInfo = MutableLiveData<UserInfoData?>()
    val userInfo: LiveData<UserInfoData?> = _userInfo

    /**
     * Written only by loadUserInfo; starts at 0.
     */
    private val _coins = MutableLiveData<Int>(0)
    private val coins: LiveData<Int> = _coins

    private val _myCharacters = MutableLiveData<List<MyCharacterItem>>()
    val myCharacters: LiveData<List<MyCharacterItem>> = _myCharacters

    private val _roleCount = MutableLiveData<Int>(0)
    val roleCount: LiveData<Int> = _roleCount

    /**
     * Cursor for the next characters page; null requests the first page, and hasMore turns false
     * once a response returns no cursor.
     */
    private var cursor: String? = null
    private var loading = false
    private var hasMore = true
    /**
     * Page size shared by the character and plot requests.
     */
    private val size = 20

    private val _myPlots = MutableLiveData<List<PlotBrief>>()
    val myPlots: LiveData<List<PlotBrief>> = _myPlots

    private val _plotCount = MutableLiveData<Int>(0)
    val plotCount: LiveData<Int> = _plotCount

    private val _plotDeleteOk = MutableLiveData<String?>()
    val plotDeleteOk: LiveData<String?> = _plotDeleteOk

    private val _plotDeleteFailMsg = MutableLiveData<String?>()
    val plotDeleteFailMsg: LiveData<String?> = _plotDeleteFailMsg

    /**
     * Plot paging state, kept separately from the characters state so the two lists page
     * independently.
     */
    private var plotCursor: String? = null
    private var plotLoading = false
    private var plotHasMore = true

    // Bumped by each refresh, so a load-more page that was requested before it is dropped.
    private var generation = 0
    /**
     * Also bumped by deleteMyPlot, because its reload replaces the plot list as a refresh does.
     */
    private var plotGeneration = 0

    private val _scenerioTypes = MutableLiveData<TagData?>()
    val scenerioTypes: LiveData<TagData?> = _scenerioTypes

    private val _characterTypes = MutableLiveData<TagData?>()
    val characterTypes: LiveData<TagData?> = _characterTypes

    fun loadUserInfo() {
        launchSafe {
            val resp = api.getUserInfo()
            val data = resp.data
            // User info is posted before the preference write, so observers receive it even if the
            // avatar step stops the block.
            _userInfo.postValue(data)
            val editor = Prefs.sp.edit()
            // A missing avatar fails the cast and ends the block here
            editor.putString("user_avatar", data?.avatar as String)
            editor.apply()
            // Falls back to 0 coins when the response has no data.
            _coins.postValue(data?.coins ?: 0)
        }
    }

    fun refreshMyCharacters() {
        cursor = null
        hasMore = true
        // Bumped before the request starts, so a load-more already in flight sees a different
        // generation and drops its page.
        generation++
        launchSafe {
            val resp = api.getMyCharacters(page = 1, size = size, cursor = cursor)
            val data = resp.data?.content ?: emptyList()
            _myCharacters.postValue(data)
            // Prefers the server total; without one, a first page of 20 items gives a count of 20.
            _roleCount.postValue(resp.data?.totalElements ?: data.size)
            cursor = resp.data?.cursor
            hasMore = resp.data?.cursor != null
        }
    }

    /**
     * type is sent as the status filter, so the list and its cursor belong to that filter.
     */
    fun refreshMyPlots(type: String = "all") {
        plotCursor = null
        plotHasMore = true
        plotGeneration++
        launchSafe {
            val resp = api.getMyScenerios(page = 1, size = size, cursor = plotCursor, status = type)
            val data = resp.data?.content ?: emptyList()
            _myPlots.postValue(data)
            _plotCount.postValue(resp.data?.totalElements ?: data.size)
            plotCursor = resp.data?.cursor
            plotHasMore = resp.data?.cursor != null
        }
    }

    fun loadMoreMyCharacters() {
        // Keeps at most one load-more per list in flight and stops once the last page was seen.
        if (loading || !hasMore) return
        loading = true
        val gen = generation
        launchSafe {
            try {
                val resp = api.getMyCharacters(page = 1, size = size, cursor = cursor)
                // If load-more captured generation 3 and a refresh raised it to 4, this page is
                // discarded; the finally block still clears loading.
                if (gen != generation) return@launchSafe
                val data = resp.data?.content ?: emptyList()
                val current = _myCharacters.value ?: emptyList()
                // Appends to the list currently held, so 20 held plus 20 new gives 40.
                _myCharacters.postValue(current + data)
                cursor = resp.data?.cursor
                hasMore = resp.data?.cursor != null
            } finally {
                // Runs on the early return and on exceptions too, so later calls are not blocked.
                loading = false
            }
        }
    }

    /**
     * Pass the same type as the refresh that produced plotCursor, since the cursor is sent with
     * this status filter.
     */
    fun loadMoreMyPlots(type: String = "all") {
        if (plotLoading || !plotHasMore) return
        plotLoading = true
        val gen = plotGeneration
        launchSafe {
            try {
                val resp = api.getMyScenerios(page = 1, size = size, cursor = plotCursor, status = type)
                if (gen != plotGeneration) return@launchSafe
                val data = resp.data?.content ?: emptyList()
                val current = _myPlots.value ?: emptyList()
                _myPlots.postValue(current + data)
                plotCursor = resp.data?.cursor
                plotHasMore = resp.data?.cursor != null
            } finally {
                plotLoading = false
            }
        }
    }

    fun deleteMyPlot(sid: String, type: String = "all") {
        val scenerioId = sid.trim()
        // A blank id after trimming makes no request.
        if (scenerioId.isBlank()) return
        launchSafe {
            val deleteResp = api.deleteScenerio(scenerioId)
            // Any status other than 200 is a failure; a blank msg is replaced by a fixed message.
            if (deleteResp.status != 200) {
                _plotDeleteFailMsg.postValue(deleteResp.msg.ifBlank { "删除失败" })
                return@launchSafe
            }

            // 删除成功后刷新列表
            plotCursor = null
            plotHasMore = true
            plotGeneration++
            val refresh = api.getMyScenerios(page = 1, size = size, cursor = plotCursor, status = type)
            val data = refresh.data?.content ?: emptyList()
            _myPlots.postValue(data)
            _plotCount.postValue(refresh.data?.totalElements ?: data.size)
            plotCursor = refresh.data?.cursor
            plotHasMore = refresh.data?.cursor != null
            // Posted after the refreshed list and count, so the new list is already queued when
            // observers react to the deleted id.
            _plotDeleteOk.postValue(scenerioId)
        }
    }

    fun loadScenerioTypes() {
        // Skips the request once types are held; a null response leaves the value null, so a later
        // call fetches again.
        if (_scenerioTypes.value != null) return
        launchSafe {
            val resp = api.getScenerioTypes()
            _scenerioTypes.postValue(resp.data)
        }
    }

    fun loadCharacterTypes() {
        if (_characterTypes.value != null) return
        launchSafe {
            val resp = api.getCharacterTypes()
            _characterTypes.postValue(resp.data)
        }
    }
}
