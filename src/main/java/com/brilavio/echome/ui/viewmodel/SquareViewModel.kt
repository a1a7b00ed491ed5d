/*
 * Backs a character listing screen that offers filter categories and a paged character list.
 * loadTags fetches role types, sorts, gender and feature filters and publishes them through
 * LiveData. refresh starts a new filtered list from an empty cursor, and loadMore appends later
 * pages using the cursor from the previous response. Both share the filter keys, cursor, hasMore,
 * loading and a generation counter that refresh bumps so stale loadMore results are dropped.
 * createSessionFor asks the server for a chat session for a character id and posts that id.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.network.model.CreateSessionRequest
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.ui.state.UiMessage
import com.brilavio.echome.util.Logger
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SquareViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    /**
     * Business errors show the server text, or the literal default when that text is null or
     * blank. Network and timeout failures use their own string resources, while HttpException
     * shares the unknown-error resource with the else branch.
     */
    private fun toUiMessage(e: Throwable): UiMessage {
        return when (e) {
            is ApiBusinessException -> UiMessage.Text(e.message?.ifBlank { "请求失败" } ?: "请求失败")
            is UnknownHostException -> UiMessage.Res(R.string.error_no_network)
            is SocketTimeoutException -> UiMessage.Res(R.string.error_timeout)
            is HttpException -> UiMessage.Res(R.string.error_unknown)
            else -> UiMessage.Res(R.string.error_unknown)
        }
    }

    private val _tags = MutableLiveData<List<TagItem>>()
    val tags: LiveData<List<TagItem>> = _tags
    private val _characters = MutableLiveData<List<CharacterBrief>>()
    val characters: LiveData<List<CharacterBrief>> = _characters

    fun loadTags() {
        viewModelScope.launch {
            try {
                val resp = api.getCharacterTypes()
                // A null data field makes the !! throw, which lands in the catch and posts the
                // fallback lists.
                val data = resp.data!!
                val tags = mutableListOf<TagItem>()
                // A synthetic "all" entry is put at index 0, so it comes before the server's role
                // types.
                tags.add(0, TagItem("all", 0, "全部", "全部"))
                tags.addAll(data.roleType)
                _tags.postValue(tags)
                _sorts.postValue(data.sort)
                _genderFilters.postValue(data.genderFilter)
                _features.postValue(data.feature)
            } catch (e: Exception) {
                Logger.e("SquareViewModel", "loadTags failed", e)
                // After a failure the tag list still holds the "all" entry, and the other three
                // filter lists are emptied.
                _tags.postValue(listOf(TagItem("all", 0, "全部", "全部")))
                _sorts.postValue(emptyList())
                _genderFilters.postValue(emptyList())
                _features.postValue(emptyList())
                emitError(toUiMessage(e))
            }
        }
    }

    private var hasMore = true
    private var loading = false
    private val _sessionId = MutableLiveData<String?>()
    val sessionId: LiveData<String?> = _sessionId

    fun createSessionFor(cid: String) {
        launchSafe {
            val resp = api.createChatSession(CreateSessionRequest(cid))
            // A response without data posts null to sessionId.
            _sessionId.postValue(resp.data?.session_id)
        }
    }

    private var cursor: String? = null
    /**
     * Each refresh increments generation. loadMore captures it before its request and ignores the
     * response if it has changed since.
     */
    private var generation = 0
    private val size: Int = 20
    private var roleType: String? = null
    /**
     * Sort starts at "hot". The other keys start as null and are sent as null until they are set.
     */
    private var sortKey: String? = "hot"
    private var genderKey: String? = null
    private var featureKey: String? = null

    /**
     * The defaults reuse the stored filters, so refresh() with no arguments reloads with the same
     * filters, and an explicit null clears one. source is not stored, so loadMore must be given it
     * again.
     */
    fun refresh(
        roleType: String? = this.roleType,
        source: String? = null,
        sortKey: String? = this.sortKey,
        genderKey: String? = this.genderKey,
        featureKey: String? = this.featureKey
    ) {
        this.roleType = roleType
        this.sortKey = sortKey
        this.genderKey = genderKey
        this.featureKey = featureKey
        // Clearing cursor makes this request fetch the first page, and the generation bump
        // invalidates any loadMore already running.
        cursor = null
        generation++
        hasMore = true
        viewModelScope.launch {
            try {
                Logger.w(
                    "SquareViewModel",
                    "refresh size=${size} role=${this@SquareViewModel.roleType} sort=${this@SquareViewModel.sortKey} gender=${this@SquareViewModel.genderKey} feature=${this@SquareViewModel.featureKey}"
                )
                loading = true
                val resp = api.getCharacters(
                    page = 1,
                    size = size,
                    cursor = cursor,
                    blurry = source,
                    roleType = this@SquareViewModel.roleType,
                    gender = this@SquareViewModel.genderKey,
                    feature = this@SquareViewModel.featureKey,
                    sort = this@SquareViewModel.sortKey
                )
                val data = resp.data
                // Replaces the list instead of appending to it. Missing data posts an empty list.
                _characters.postValue(data?.content ?: emptyList())
                cursor = data?.cursor
                // A null cursor marks the last page, so later loadMore calls return at once until
                // the next refresh.
                hasMore = data?.cursor != null
            } catch (e: Exception) {
                Logger.e("SquareViewModel", "refresh failed", e)
                _characters.postValue(emptyList())
                hasMore = false
                emitError(toUiMessage(e))
            } finally {
                loading = false
            }
        }
    }

    private val _sorts = MutableLiveData<List<TagItem>>()
    val sorts: LiveData<List<TagItem>> = _sorts
    private val _genderFilters = MutableLiveData<List<TagItem>>()
    val genderFilters: LiveData<List<TagItem>> = _genderFilters
    private val _features = MutableLiveData<List<TagItem>>()
    val features: LiveData<List<TagItem>> = _features

    /**
     * Only stores the key and makes no request. The next refresh with default arguments, or the
     * next loadMore, sends it.
     */
    fun setGenderFilter(key: String?) {
        genderKey = key
    }

    fun setFeatureFilter(key: String?) {
        featureKey = key
    }

    fun loadMore(source: String? = null) {
        // Skips the call while a request is running or after the last page.
        if (loading || !hasMore) return
        val gen = generation
        viewModelScope.launch {
            try {
                loading = true
                Logger.w(
                    "SquareViewModel",
                    "loadMore cursor=${cursor} size=${size} role=${roleType} sort=${sortKey} gender=${genderKey} feature=${featureKey}"
                )
                val resp = api.getCharacters(
                    page = 1,
                    size = size,
                    cursor = cursor,
                    blurry = source,
                    roleType = roleType,
                    gender = genderKey,
                    feature = featureKey,
                    sort = sortKey
                )
                val data = resp.data
                if (gen != generation) return@launch
                // The new page is added to the current value, e.g. 20 shown plus 20 fetched posts
                // 40.
                val appended = (_characters.value ?: emptyList()) + (data?.content ?: emptyList())
                _characters.postValue(appended)
                cursor = data?.cursor
                hasMore = data?.cursor != null
            } catch (e: Exception) {
                Logger.e("SquareViewModel", "loadMore failed", e)
                // On failure the list, cursor and hasMore stay as they were, so the next loadMore
                // retries the same cursor.
                emitError(toUiMessage(e))
            } finally {
                // A stale request leaves loading alone, so it cannot clear the flag set by the
                // refresh that replaced it.
                if (gen == generation) loading = false
            }
        }
    }
}
