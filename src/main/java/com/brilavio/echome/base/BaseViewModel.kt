package com.brilavio.echome.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilavio.echome.R
import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.ui.state.UiMessage
import com.brilavio.echome.ui.state.UiState
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel：[BaseViewModel]
 *
 * - 统一异常处理
 * - loading / error /idle 状态
 * */
abstract class BaseViewModel : ViewModel() {

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // 统一异常处理
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        emitError(mapException(throwable))
    }

    // 一律用 ResId 提示；text 留给“业务消息/来自服务端/动态参数”
    private fun mapException(throwable: Throwable): UiMessage =
        when (throwable) {
            is ApiBusinessException -> {
                // A blank server message falls back to a fixed text.
                val text = throwable.message.orEmpty()
                UiMessage.Text(if (text.isBlank()) "请求失败" else text)
            }

            is UnknownHostException -> UiMessage.Res(R.string.error_no_network)

            is SocketTimeoutException -> UiMessage.Res(R.string.error_timeout)

            else -> UiMessage.Res(R.string.error_unknown)
        }

    /**
     * 在统一 viewModelScope 中启动协程
     */
    fun launchSafe(block: suspend () -> Unit) {
        // If block throws, finally sets Idle first and the handler then sets Error, so a failure
        // ends as Error. Cancellation also resets to Idle but never reaches the handler. An Error
        // that block emitted itself is kept, so the screen still sees it.
        viewModelScope.launch(exceptionHandler) {
            try {
                emitLoading()
                block()
            } finally {
                if (_uiState.value is UiState.Loading) emitIdle() else _isLoading.postValue(false)
            }
        }
    }

    fun emitError(message: UiMessage) {
        // postValue lands later on the main thread while uiState changes at once, so the two can
        // briefly disagree; of several quick posts only the last is delivered.
        _isLoading.postValue(false)
        _uiState.value = UiState.Error(message)
    }

    fun emitLoading() {
        _isLoading.postValue(true)
        _uiState.value = UiState.Loading
    }

    fun emitIdle() {
        _isLoading.postValue(false)
        _uiState.value = UiState.Idle
    }
}
