/*
 * Bottom sheet that displays one letter. newInstance stores the LetterItem as JSON in the
 * arguments and setupViews parses it back with Gson, then fills the date parts, weather text and
 * icons and the content. Since arguments are kept by the fragment, a recreated sheet can rebuild
 * the same letter.
 */
package com.brilavio.echome.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ViewClickDispatcher
import com.google.gson.Gson
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogLetterReadBinding
import com.brilavio.echome.network.model.LetterItem
import com.brilavio.echome.util.applyZodiacIconByKey

/**
 * 读信：信纸上显示日期、天气和全文
 */
class LetterReadBottomSheetFragment : BaseBottomSheetDialogFragment<DialogLetterReadBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLetterReadBinding {
        return DialogLetterReadBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Gson gives null for missing arguments, and the early return then leaves every field
        // blank and the finish button without a listener.
        val item = Gson().fromJson(arguments?.getString(ARG_LETTER), LetterItem::class.java) ?: return
        // date is "yyyy-MM-dd"; its parts fill the year, month and day fields.
        val parts = item.date.orEmpty().split("-")
        // A date without dashes lands whole in the year field and leaves month and day empty;
        // missing parts become empty strings rather than failing.
        binding.tvYear.text = parts.getOrNull(0).orEmpty()
        binding.tvMonth.text = parts.getOrNull(1).orEmpty()
        binding.tvDay.text = parts.getOrNull(2).orEmpty()
        binding.tvDate.text = item.date.orEmpty()
        binding.tvWeather.text = item.weather_text.orEmpty()
        binding.ivWeather1.setImageResource(applyZodiacIconByKey(requireContext(), item.weather_icon))
        binding.ivWeather2.setImageResource(applyZodiacIconByKey(requireContext(), item.weather_code))
        binding.tvContent.text = item.content
        binding.btnFinish.setOnClickListener(ViewClickDispatcher(this, 7))
    }

    companion object {
        private const val ARG_LETTER = "letter"

        /**
         * The whole LetterItem is serialized with Gson into the arguments under ARG_LETTER.
         */
        fun newInstance(item: LetterItem): LetterReadBottomSheetFragment {
            return LetterReadBottomSheetFragment().apply {
                arguments = Bundle().apply { putString(ARG_LETTER, Gson().toJson(item)) }
            }
        }

        @JvmStatic
        fun onFinishClicked(f: LetterReadBottomSheetFragment, v: View) {
            f.dismissSafely()
        }
    }
}
