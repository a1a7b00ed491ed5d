/*
 * Backs a search screen for either roles or scenarios, chosen by the type string passed to init.
 * init stores the repository, user and type, then loads saved history and trending results. search
 * records the keyword, replaces the results with matching items and reloads history. History work
 * does nothing until init has supplied a repository.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.data.db.SearchHistoryEntity
import com.brilavio.echome.data.repo.SearchHistoryRepository
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.service.ApiService

class SearchViewModel : BaseViewModel() {
    private val _histories = MutableLiveData<List<SearchHistoryEntity>>()
    val histories: LiveData<List<SearchHistoryEntity>> = _histories

    private val _results = MutableLiveData<List<SearchResultItem>>()
    val results: LiveData<List<SearchResultItem>> = _results

    private var userId: String = ""
    /**
     * Only the exact value "role" selects the character endpoints; any other value selects the
     * scenario endpoints.
     */
    private var type: String = "role"

    fun init(repository: SearchHistoryRepository, userId: String, type: String) {
        this.repo = repository
        this.userId = userId
        this.type = type
        loadHistory()
        loadTrending()
    }

    /**
     * Stays null until init runs, so loadHistory and clearHistory return early while search still
     * queries the API.
     */
    private var repo: SearchHistoryRepository? = null

    fun loadHistory() {
        val r = repo ?: return
        launchSafe {
            val list = r.list(userId, type, 20)
            _histories.postValue(list)
        }
    }

    fun loadTrending() {
        val api = ApiClient.create(ApiService::class.java)
        launchSafe {
            if (type != "role") {
                val resp = api.getScenerios(1, 20, sort = "hot")
                // A missing body or page content maps to an empty list, so old results are
                // replaced rather than kept.
                val list = (resp.data?.content ?: emptyList()).map { SearchResultItem.Plot(it) }
                _results.postValue(list)
            } else {
                val resp = api.getHotCharacters()
                // Hot characters arrive as a plain list, not inside a paged content wrapper.
                val list = (resp.data ?: emptyList()).map { SearchResultItem.Role(it) }
                _results.postValue(list)
            }
        }
    }

    fun search(keyword: String) {
        val r = repo
        val api = ApiClient.create(ApiService::class.java)
        launchSafe {
            // The keyword is stored before querying, and the loadHistory call at the end then
            // shows it in the refreshed history.
            r?.add(userId, type, keyword)
            if (type != "role") {
                val resp = api.getScenerios(1, 30, blurry = keyword)
                val list = (resp.data?.content ?: emptyList()).map { SearchResultItem.Plot(it) }
                _results.postValue(list)
            } else {
                val resp = api.getCharacters(1, 30, blurry = keyword)
                val list = (resp.data?.content ?: emptyList()).map { SearchResultItem.Role(it) }
                _results.postValue(list)
            }
            loadHistory()
        }
    }

    fun clearHistory() {
        val r = repo ?: return
        launchSafe {
            r.clear(userId, type)
            _histories.postValue(emptyList())
        }
    }
}
