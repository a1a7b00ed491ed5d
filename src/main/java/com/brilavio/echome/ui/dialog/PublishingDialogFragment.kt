/*
 * Shows a fixed-size dialog that the user cannot cancel, with a message passed through newInstance
 * arguments. The size is set in onStart in dp converted to pixels.
 */
package com.brilavio.echome.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogPublishingBinding

class PublishingDialogFragment : BaseDialogFragment<DialogPublishingBinding>() {

    companion object {
        fun newInstance(text: String): PublishingDialogFragment {
            return PublishingDialogFragment().apply {
                arguments = Bundle().apply { putString("text", text) }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogPublishingBinding.inflate(inflater, container, false)

    /**
     * Truncates toward zero; at density 2.0, 207 by 123 dp gives 414 by 246 pixels.
     */
    private fun dp(f: Float): Int = (f * resources.displayMetrics.density).toInt()

    override fun isDialogCancelable() = false

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(dp(207f), dp(123f))
    }

    override fun setupViews() {
        val text = arguments?.getString("text")?.trim().orEmpty()


        // A missing or blank argument leaves the layout's own text in place.
        if (text.isNotBlank()) {
            binding.tvPublishing.text = text
        }


    }
}
