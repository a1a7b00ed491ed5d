/*
 * Serves a browsable scenario list: it loads filter tags and banners, then fetches scenario pages
 * and exposes each result as LiveData. refresh saves the role and sort choices, clears the cursor,
 * starts a new generation and replaces the list with the first page. loadMore sends the saved
 * cursor and appends the next page. Theme and era from setTheme and setEra are read only when a
 * request runs, so they must be set before refresh.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.network.model.ScenerioDetailData
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.network.service.ApiService
import kotlinx.coroutines.launch

class PlotViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    private val _tags = MutableLiveData<List<TagItem>>()
    val tags: LiveData<List<TagItem>> = _tags

    private val _sorts = MutableLiveData<List<TagItem>>()
    val sorts: LiveData<List<TagItem>> = _sorts

    private val _themes = MutableLiveData<List<TagItem>>()
    val themes: LiveData<List<TagItem>> = _themes

    private val _eras = MutableLiveData<List<TagItem>>()
    val eras: LiveData<List<TagItem>> = _eras

    private val _items = MutableLiveData<List<PlotBrief>>()
    val items: LiveData<List<PlotBrief>> = _items

    private val _banners = MutableLiveData<List<ScenerioDetailData>>()
    val banners: LiveData<List<ScenerioDetailData>> = _banners

    /**
     * Both a failure and a null data field publish an empty list, so observers always receive a
     * value.
     */
    fun loadBanners() {
        viewModelScope.launch {
            try {
                val resp = api.getScenerioBanners()
                _banners.postValue(resp.data ?: emptyList())
            } catch (e: Exception) {
                _banners.postValue(emptyList())
            }
        }
    }

    /**
     * Null asks the server for the first page; after that it holds the cursor returned with the
     * last page.
     */
    private var cursor: String? = null
    private var hasMore = true
    private var loading = false
    /**
     * Every refresh raises this; loadMore compares its captured copy against it to drop pages from
     * an older listing.
     */
    private var generation = 0
    private val size = 20

    private var roleType: String? = null
    private var themeKey: String? = null
    private var eraKey: String? = null
    private var sortKey: String? = "hot"

    fun loadTags() {
        viewModelScope.launch {
            try {
                val response = api.getScenerioTypes()
                val tags = ArrayList<TagItem>()
                // The tag list gets an extra "all" entry ahead of the story themes, while themes
                // keeps the raw list; a null data field throws at !! and ends up in the fallback
                // below.
                tags.add(0, TagItem("all", 0, "all", "全部"))
                tags.addAll(response.data!!.storyTheme)
                _tags.postValue(tags)

                _themes.postValue(response.data!!.storyTheme)
                _eras.postValue(response.data!!.eraBackground)
                _sorts.postValue(response.data!!.sort)
            } catch (_: Exception) {
                _tags.postValue(listOf(TagItem("all", 0, "all", "全部")))
                _themes.postValue(emptyList())
                _eras.postValue(emptyList())
                _sorts.postValue(emptyList())
            }
        }
    }

    fun setTheme(themeKey: String?) {
        this.themeKey = themeKey
    }

    fun setEra(eraKey: String?) {
        this.eraKey = eraKey
    }

    /**
     * Arguments left out keep the previous role and sort, but query is not stored, so loadMore
     * must be passed the same query.
     */
    fun refresh(
        roleType: String? = this.roleType,
        query: String? = null,
        sortKey: String? = this.sortKey
    ) {
        this.roleType = roleType
        this.sortKey = sortKey
        cursor = null
        hasMore = true
        generation++
        viewModelScope.launch {
            loading = true
            try {
                // roleType takes precedence over themeKey, and null or "all" sends no theme
                // filter: roleType "all" gives null even when themeKey is "x", and roleType null
                // with themeKey "x" gives "x".
                val effectiveTheme = (this@PlotViewModel.roleType ?: this@PlotViewModel.themeKey).takeIf { it != null && it != "all" }
                val resp = api.getScenerios(
                    page = 1,
                    size = size,
                    cursor = cursor,
                    blurry = query,
                    storyTheme = effectiveTheme,
                    eraBackground = eraKey,
                    sort = this@PlotViewModel.sortKey
                )
                val data = resp.data
                val list = data?.content ?: emptyList()
                _items.postValue(list)
                cursor = data?.cursor
                hasMore = data?.cursor != null
            } catch (e: Exception) {
                _items.postValue(emptyList())
                hasMore = false
            } finally {
                loading = false
            }
        }
    }

    fun loadMore(query: String? = null) {
        if (loading || !hasMore) return
        val gen = generation
        viewModelScope.launch {
            loading = true
            try {
                val effectiveTheme = (roleType ?: themeKey).takeIf { it != null && it != "all" }
                val resp = api.getScenerios(
                    page = 1,
                    size = size,
                    cursor = cursor,
                    blurry = query,
                    storyTheme = effectiveTheme,
                    eraBackground = eraKey,
                    sort = sortKey
                )
                val data = resp.data
                val list = data?.content ?: emptyList()
                // A refresh that started while this request was in flight has moved generation on,
                // so this page is thrown away and the cursor is left as it was.
                if (gen != generation) return@launch
                val current = _items.value ?: emptyList()
                _items.postValue(current + list)
                cursor = data?.cursor
                hasMore = data?.cursor != null
            } catch (_: Exception) {
            } finally {
                // Errors leave cursor and hasMore unchanged, so the same page can be requested
                // again; only a current-generation request clears loading, since a newer refresh
                // owns the flag.
                if (gen == generation) loading = false
            }
        }
    }
}
