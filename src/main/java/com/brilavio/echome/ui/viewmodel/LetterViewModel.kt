package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.LetterItem
import com.brilavio.echome.network.service.ApiService

/**
 * 信件页 ViewModel：信件列表、最新一封、收信（写信中状态）、石头余额和收信价格
 */
class LetterViewModel : BaseViewModel() {

    private val api = ApiClient.create(ApiService::class.java)
    private val gson = Gson()

    private val _letters = MutableLiveData<List<LetterItem>>(emptyList())
    val letters: LiveData<List<LetterItem>> = _letters

    private val _latest = MutableLiveData<LetterItem?>(null)
    val latest: LiveData<LetterItem?> = _latest

    private val _writing = MutableLiveData(false)
    val writing: LiveData<Boolean> = _writing

    private val _coins = MutableLiveData<Int>()
    val coins: LiveData<Int> = _coins

    private val _cost = MutableLiveData<Int>()
    val cost: LiveData<Int> = _cost

    private var sid: String = ""

    private var collecting = false

    /** 加载信件列表（第一页）；列表附带的收信价格放在 extendData.cost，未读的新信作为最新一封 */
    fun load(sid: String) {
        this.sid = sid
        launchSafe {
            val page = api.getLetters(sid, 1, 50).data
            _letters.value = page?.content ?: emptyList()
            val ext = page?.extendData?.let { gson.toJsonTree(it) }
            if (ext is JsonObject) LetterViewModelKt.intOrNull(ext, "cost")?.let { _cost.value = it }
            peekUnread()
        }
    }

    fun refreshBalance() {
        launchSafe {
            _coins.value = api.getWalletCoinBalance().data ?: 0
        }
    }

    /**
     * 收取一封新的信：余额不足时调用 onInsufficient；否则进入写信中状态，请求写信，取回未读的新信。
     */
    fun collectNewLetter(onInsufficient: () -> Unit) {
        if (_writing.value == true || collecting || sid.isBlank()) return
        collecting = true
        launchSafe {
            try {
                val sufficient = try {
                    api.checkWalletSufficient("letter", "letter").status == 200
                } catch (e: ApiBusinessException) {
                    false
                }
                if (!sufficient) {
                    onInsufficient()
                    return@launchSafe
                }
                _writing.value = true
                try {
                    api.writeLetter(JsonObject().apply { addProperty("session_id", sid) })
                    peekUnread()
                } finally {
                    _writing.value = false
                }
                _coins.value = api.getWalletCoinBalance().data ?: 0
            } finally {
                collecting = false
            }
        }
    }

    /** 取未读的新信（无则为 null），并入列表最前 */
    private suspend fun peekUnread() {
        val data = api.peekUnreadLetter(sid).data
        if (data == null || !data.isJsonObject) return
        val letter = gson.fromJson(data, LetterItem::class.java)
        _letters.value = LetterViewModelKt.mergeLetters(_letters.value ?: emptyList(), listOf(letter))
        _latest.value = letter
    }
}
