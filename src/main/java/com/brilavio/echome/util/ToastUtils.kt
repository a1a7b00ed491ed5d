/*
 * Shows toasts on the application context, from plain text, from a UiMessage or from a throwable.
 * The UiMessage and error paths all end in the text overload, which does nothing when the context
 * or text is null.
 */
package com.brilavio.echome.util

import android.content.Context
import android.widget.Toast
import com.brilavio.echome.network.ApiBusinessException
import com.brilavio.echome.ui.state.UiMessage

object ToastUtils {
    fun show(context: Context?, text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        if (context == null || text == null) return
        Toast.makeText(context.applicationContext, text, duration).show()
    }

    fun show(context: Context?, message: UiMessage, duration: Int = Toast.LENGTH_SHORT) {
        when (message) {
            is UiMessage.Res -> {
                if (context == null) return
                // Resource args are spread as format arguments; a null context returns before
                // getString is reached.
                show(context, context.getString(message.resId, *message.args.toTypedArray()), duration)
            }
            is UiMessage.Text -> show(context, message.text, duration)
        }
    }

    /**
     * 优先展示异常 message（去除首尾空白），为空时展示 [fallback]。
     */
    fun showError(context: Context?, e: Throwable?, fallback: CharSequence) {
        val msg = (e as? ApiBusinessException)?.message ?: e?.message
        // Blank messages fall back too: a message of "  " trims to empty and shows fallback.
        val text = msg?.trim()?.takeIf { it.isNotBlank() } ?: fallback
        show(context, text, Toast.LENGTH_SHORT)
    }
}
