/*
 * Inflates the title bar layout into itself and sets the back icon's click listener to a
 * ViewClickDispatcher built from this bar and 21. onBackClicked walks the context wrappers to the
 * hosting Activity, then either sends a back press through that Activity's back dispatcher or
 * finishes it.
 */
package com.brilavio.echome.ui.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.listener.ViewClickDispatcher
import com.brilavio.echome.databinding.ViewTitlebarBinding

class TitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewTitlebarBinding = ViewTitlebarBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        isFocusable = false
        isFocusableInTouchMode = false
        binding.ivBack.isFocusable = false
        binding.ivBack.isFocusableInTouchMode = false
        binding.ivBack.setOnClickListener(ViewClickDispatcher(this, 21))
    }

    /**
     * Unwraps ContextWrapper layers one at a time until it reaches an Activity, and returns null
     * for a context with no Activity behind it.
     */
    private fun findHostActivity(): Activity? {
        var currentContext: Context? = context
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

    companion object {
        @JvmStatic
        fun onBackClicked(bar: TitleBarView, v: View) {
            val activity = bar.findHostActivity()
            // A ComponentActivity goes through its dispatcher so that registered back callbacks
            // run. Any other Activity is finished, and when no Activity is found nothing happens.
            if (activity is ComponentActivity) {
                activity.onBackPressedDispatcher.onBackPressed()
                return
            }
            activity?.finish()
        }
    }
}
