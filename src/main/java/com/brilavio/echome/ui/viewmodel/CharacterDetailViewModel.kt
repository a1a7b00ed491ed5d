package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CharacterDetailData
import com.brilavio.echome.network.model.CreateSessionRequest
import com.brilavio.echome.network.model.TagData
import com.brilavio.echome.network.service.ApiService

/**
 * Shared by CharacterDetailActivity and its two tab fragments: the character detail, the type
 * lists that translate its tags, and the share, chat and delete actions.
 */
class CharacterDetailViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    private val _detail = MutableLiveData<CharacterDetailData?>()
    val detail: LiveData<CharacterDetailData?> = _detail

    private val _types = MutableLiveData<TagData?>()
    val types: LiveData<TagData?> = _types

    private val _sessionId = MutableLiveData<String?>()
    val sessionId: LiveData<String?> = _sessionId

    private val _shareUrl = MutableLiveData<String?>()
    val shareUrl: LiveData<String?> = _shareUrl

    private val _deleteOk = MutableLiveData<Boolean>()
    val deleteOk: LiveData<Boolean> = _deleteOk

    fun load(cid: String) {
        launchSafe {
            _detail.postValue(api.getCharacterDetail(cid).data)
        }
    }

    /** Preview mode: the detail comes from the create screen, nothing is loaded. */
    fun setPreviewDetail(d: CharacterDetailData?) {
        _detail.value = d
    }

    fun loadCharacterTypes() {
        launchSafe {
            _types.postValue(api.getCharacterTypes().data)
        }
    }

    fun share(cid: String) {
        launchSafe {
            _shareUrl.postValue(api.shareCharacter(cid).data)
        }
    }

    fun createSessionFor(cid: String) {
        launchSafe {
            val resp = api.createChatSession(CreateSessionRequest(cid))
            _sessionId.postValue(resp.data?.session_id)
        }
    }

    fun deleteCharacter(cid: String) {
        launchSafe {
            api.deleteCharacter(cid)
            _deleteOk.postValue(true)
        }
    }
}
