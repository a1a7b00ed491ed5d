/*
 * Shows an explanation dialog and, once the user confirms it, requests a set of runtime
 * permissions, reporting a single combined result through a stored callback. Cancelling the dialog
 * reports false. The launcher is registered at construction, so the requester must be created
 * while the caller can still register for activity results.
 */
package com.brilavio.echome.util

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import app.base.CallbackDispatcher
import app.base.ObjectInvoker
import com.brilavio.echome.ui.dialog.PermissionExplainDialogFragment

class PermissionRequester(caller: ActivityResultCaller) {
    /**
     * Holds the pending callback. A new request replaces it, and it is cleared after reporting, so
     * it fires at most once.
     */
    private var cb: ((Boolean) -> Unit)? = null
    private val launcher: ActivityResultLauncher<Array<String>> = caller.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), CallbackDispatcher(this, 0) as ActivityResultCallback<Map<String, Boolean>>
    )

    fun requestWithExplanation(
        context: Context,
        fragmentManager: FragmentManager,
        title: String,
        message: String,
        permissions: Array<String>,
        callback: (Boolean) -> Unit
    ) {
        cb = callback
        val dialog = PermissionExplainDialogFragment()
        dialog.titleText = title
        dialog.messageText = message
        dialog.onConfirm = {
            dialog.dismissSafely()
            launcher.launch(permissions)
        }
        dialog.onCancel = ObjectInvoker(this, 0) as () -> Unit
        dialog.showSafely(fragmentManager, "PermissionExplain")
    }

    companion object {
        @JvmStatic
        fun onPermissionResult(r: PermissionRequester, map: Map<String, Boolean>) {
            // An empty result map counts as denied, so the caller gets true only when every
            // requested permission was granted.
            val ok = map.isNotEmpty() && map.values.all { it }
            r.cb?.invoke(ok)
            r.cb = null
        }

        @JvmStatic
        fun onExplanationCancelled(r: PermissionRequester): Unit? {
            r.cb?.invoke(false)
            r.cb = null
            return Unit
        }
    }
}
