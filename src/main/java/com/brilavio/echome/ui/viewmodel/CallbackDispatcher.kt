/*
 * Forwards each callback value to one of two view-model handlers, chosen by mode.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.SceneSessionStreamResult
import kotlin.jvm.internal.Ref
import java.io.Serializable

class CallbackDispatcher(
    val viewModel: BaseViewModel,
    val payload: Serializable,
    val mode: Int
) : Function1<Any?, Any?> {
    /**
     * Mode 0 goes to the plot-detail session handler and any other mode to the upload-progress
     * handler; a view model, payload or value of the wrong type throws on its cast.
     */
    override fun invoke(value: Any?): Any? =
        when (mode) {
            0 -> PlotDetailViewModel.handleSessionResult(
                viewModel as PlotDetailViewModel,
                payload as Ref.ObjectRef<*>,
                value as SceneSessionStreamResult
            )

            else -> WordbookViewModel.updateUploadProgress(
                viewModel as WordbookViewModel,
                payload as String,
                value as Int
            )
        }
}
