/*
 * Shows the opening step of character creation, whose only action is a start button that asks the
 * host CharacterCreateActivity to switch to the detail-info tab. It shares the activity-scoped
 * CharacterCreateViewModel with the other steps.
 */
package com.brilavio.echome.ui.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.ObjectInvoker
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCreateStartStepBinding
import com.brilavio.echome.ui.viewmodel.CharacterCreateViewModel

class StartStepFragment : BaseFragment<FragmentCreateStartStepBinding, CharacterCreateViewModel>() {

    private val vm: CharacterCreateViewModel by lazy(ObjectInvoker(this, 25) as () -> CharacterCreateViewModel)

    override fun getViewModel(): CharacterCreateViewModel = vm

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCreateStartStepBinding {
        return FragmentCreateStartStepBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.btnStart.setOnClickListener { goToDetailInfoTab() }
    }

    /**
     * Does nothing if the host activity is not a CharacterCreateActivity, because the cast is a
     * safe cast.
     */
    private fun goToDetailInfoTab() {
        (requireActivity() as? CharacterCreateActivity)?.switchToTab(CreateTab.DETAIL_INFO)
    }

    companion object {
        @JvmStatic
        fun createViewModel(f: StartStepFragment): CharacterCreateViewModel {
            // requireActivity throws IllegalStateException if this is called while the fragment is
            // detached.
            return f.requireActivity().let { ViewModelProvider(it).get(CharacterCreateViewModel::class.java) }
        }
    }
}
