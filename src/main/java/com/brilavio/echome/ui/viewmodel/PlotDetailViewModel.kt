/*
 * Loads, shares and deletes a scenario for a detail screen, and opens a play session for it
 * through a streamed request. Each public method runs its request inside launchSafe and publishes
 * the result through a private MutableLiveData that is exposed as read-only LiveData. Stream
 * results are mapped by handleSessionResult, which either posts ready session data or records an
 * error message in a Ref holder. createPlotSessionFor checks that holder after the stream returns.
 */
package com.brilavio.echome.ui.viewmodel

import kotlin.jvm.internal.Ref
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.SceneSessionStreamResult
import com.brilavio.echome.network.createSceneSessionStream
import com.brilavio.echome.network.model.ApiResponse
import com.brilavio.echome.network.model.CreateSessionData
import com.brilavio.echome.network.model.ScenerioDetailData
import com.brilavio.echome.network.model.TagData
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.util.Logger

class PlotDetailViewModel : BaseViewModel() {
    private val api = ApiClient.create(ApiService::class.java)

    private val _detail = MutableLiveData<ScenerioDetailData?>()
    val detail: LiveData<ScenerioDetailData?> = _detail

    private val _types = MutableLiveData<TagData?>()
    val types: LiveData<TagData?> = _types

    private val _shareUrl = MutableLiveData<String?>()
    val shareUrl: LiveData<String?> = _shareUrl

    private val _sessionId = MutableLiveData<String?>()
    val sessionId: LiveData<String?> = _sessionId

    private val _createSessionData = MutableLiveData<CreateSessionData?>()
    val createSessionData: LiveData<CreateSessionData?> = _createSessionData

    private val _deleteOk = MutableLiveData<Boolean>()
    val deleteOk: LiveData<Boolean> = _deleteOk

    fun createPlotSessionFor(sid: String, cid: String) {
        launchSafe {
            // A stream error is remembered and thrown once the stream has finished
            val streamFailMessage = Ref.ObjectRef<String?>()
            // The same holder instance is handed to the dispatcher so failures seen during
            // streaming are visible here afterwards; note that cid is passed before sid.
            createSceneSessionStream(cid, sid, CallbackDispatcher(this@PlotDetailViewModel, streamFailMessage, 0) as (SceneSessionStreamResult) -> Unit)
            streamFailMessage.element?.let { throw ApiBusinessException(500, it) }
        }
    }

    fun deleteScenerio(sid: String) {
        launchSafe {
            val resp = api.deleteScenerio(sid)
            // Any status other than 200 posts false, so observers can tell a completed but refused
            // delete apart from no result.
            _deleteOk.postValue(resp.status == 200)
        }
    }

    fun load(sid: String) {
        launchSafe {
            val resp = api.getScenerioDetail(sid)
            // The whole response is serialized only for the debug log below.
            val json = Gson().toJson(resp)
            Logger.d(message = json)
            _detail.postValue(resp.data)
        }
    }

    fun loadScenerioTypes() {
        launchSafe {
            val resp = api.getScenerioTypes()
            _types.postValue(resp.data)
        }
    }

    fun share(sid: String) {
        launchSafe {
            val resp = api.shareScenerio(sid)
            _shareUrl.postValue(resp.data)
        }
    }

    companion object {
        @JvmStatic
        fun handleSessionResult(vm: PlotDetailViewModel, streamFailMessage: Ref.ObjectRef<*>, result: SceneSessionStreamResult): Unit? {
            when (result) {
                is SceneSessionStreamResult.SessionReady -> {
                    // Both ready results post the same pair of values, so if both arrive,
                    // sessionId observers receive the id twice.
                    vm._createSessionData.postValue(result.data)
                    vm._sessionId.postValue(result.data.session_id)
                }
                is SceneSessionStreamResult.PlayerProfileReady -> {
                    vm._createSessionData.postValue(result.data)
                    vm._sessionId.postValue(result.data.session_id)
                }
                is SceneSessionStreamResult.SessionCreated -> {}
                is SceneSessionStreamResult.Error -> (streamFailMessage as Ref.ObjectRef<String?>).element = result.message
            }
            return Unit
        }
    }
}
