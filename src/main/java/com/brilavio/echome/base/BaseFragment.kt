/*
 * Gives fragments a shared lifecycle: the subclass supplies a ViewBinding and a ViewModel, and
 * this class wires them together. The binding is built in onCreateView and cleared in
 * onDestroyView. Between those, onViewCreated calls setupViews, then observeViewModel, then
 * initData. The loading flag and UI state are observed through viewLifecycleOwner, and by default
 * only errors show a toast.
 */
package com.brilavio.echome.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.brilavio.echome.ui.state.UiState
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.collectFlow

/**
 * 页面：[BaseFragment]
 *
 * - ViewBinding 生命周期处理
 * - ViewModel 观察
 * - 统一状态处理
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    /**
     * Non-null only from onCreateView to onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    private var _binding: VB? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    val binding: VB
        get() = _binding!!

    abstract fun getViewModel(): VM

    /**
     * Calls getViewModel on every read; the JvmName keeps this getter from clashing on the JVM
     * with the abstract getViewModel.
     */
    @get:JvmName("viewModel")
    val viewModel: VM get() = getViewModel()

    // 初始化视图绑定
    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    // 初始化页面
    abstract fun setupViews()

    // 初始化数据
    open fun initData() {}

    // 处理UI状态
    open fun handleUiState(state: UiState) {
        // Only Error shows a toast; every other state is ignored unless a subclass overrides this.
        when (state) {
            is UiState.Error -> ToastUtils.show(context, state.message)
            else -> Unit
        }
    }

    // 处理loading
    open fun handleLoadingState(isLoading: Boolean) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before observers attach, and initData runs last so state changes it
        // starts reach observers already in place.
        setupViews()
        observeViewModel()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * 观察
     * */
    open fun observeViewModel() {
        // loading
        viewModel.isLoading.observe(viewLifecycleOwner) { handleLoadingState(it!!) }
        // UI 状态收集
        viewLifecycleOwner.collectFlow(viewModel.uiState) { handleUiState(it) }
    }
}
