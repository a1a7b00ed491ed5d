package com.brilavio.echome.ui.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.ObjectInvoker
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreatePlaceholderBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel

class CreatePlaceholderFragment : BaseFragment<FragmentCreatePlaceholderBinding, CharacterCreateViewModel>() {

    // Shared with the hosting activity
    private val vm: CharacterCreateViewModel by lazy(ObjectInvoker(this, 13) as () -> CharacterCreateViewModel)

    override fun getViewModel(): CharacterCreateViewModel = vm

    private var label: String? = null

    /**
     * Takes effect only if called before setupViews reads label, because later calls never update
     * the shown text. The label is also kept in the arguments, which a recreated fragment gets
     * back.
     */
    fun setLabel(label: String?) {
        this.label = label
        arguments = Bundle().apply { putString("label", label) }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCreatePlaceholderBinding =
        FragmentCreatePlaceholderBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // A null label renders as just the suffix, because orEmpty turns null into an empty
        // string.
        binding.tvPlaceholder.text = "${(label ?: arguments?.getString("label")).orEmpty()}（待实现）"
    }

    companion object {
        @JvmStatic
        fun resolveViewModel(f: CreatePlaceholderFragment): CharacterCreateViewModel {
            return ViewModelProvider(f.requireActivity()).get(CharacterCreateViewModel::class.java)
        }

        fun new(label: String): CreatePlaceholderFragment {
            val fragment = CreatePlaceholderFragment()
            fragment.setLabel(label)
            return fragment
        }
    }
}
