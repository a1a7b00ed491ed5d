package com.brilavio.echome.util

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import com.brilavio.echome.ui.dialog.PermissionExplainDialogFragment

/**
 * Construct this before the caller is started, because registerForActivityResult must run during
 * initialization.
 */
class PermissionRequester(caller: ActivityResultCaller) {
    private var cb: ((Boolean) -> Unit)? = null
    private val launcher: ActivityResultLauncher<Array<String>> = caller.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { map ->
        val ok = map.values.all { it }
        cb?.invoke(ok)
        // The callback is cleared so it fires at most once per request.
        cb = null
    }

    private fun onExplanationCancelled() {
        cb?.invoke(false)
        cb = null
    }

    fun requestWithExplanation(
        context: Context,
        fragmentManager: FragmentManager,
        title: String,
        message: String,
        permissions: Array<String>,
        callback: (Boolean) -> Unit
    ) {
        // A new request replaces any pending callback, and the earlier one is never invoked.
        cb = callback
        val dialog = PermissionExplainDialogFragment()
        dialog.titleText = title
        dialog.messageText = message
        dialog.onConfirm = {
            dialog.dismissSafely()
            launcher.launch(permissions)
        }
        dialog.onCancel = {
            onExplanationCancelled()
        }
        dialog.showSafely(fragmentManager, "PermissionExplain")
    }
}
