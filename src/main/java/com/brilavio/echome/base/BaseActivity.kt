/*
 * Generic activity base that ties a ViewBinding and a view model into a fixed startup order.
 * onCreate inflates the binding through the subclass and sets it as content. It then makes the
 * window draw edge to edge, pads the root for the system bars, and calls setupViews,
 * observeViewModel and initData in that order. The view model's loading flag goes to
 * handleLoadingState, and its UI state stream goes to handleUiState.
 */
package com.brilavio.echome.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.brilavio.echome.ui.state.UiState
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.collectFlow
import compat.EdgeToEdgeWindow

abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    /**
     * Assigned in onCreate before any hook runs; reading it earlier throws.
     */
    lateinit var binding: VB

    abstract fun getViewModel(): VM

    /**
     * Each read calls getViewModel again, so it stays one object only if the subclass returns the
     * same instance every time.
     */
    @get:JvmName("viewModel")
    val viewModel: VM get() = getViewModel()


    /**
     * 1. 初始化绑定、设置布局、初始化各组件、绑定事件、获取数据
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before applyNavBarInsets, which installs its listener on
        // binding.root.
        binding = bindingInflater(layoutInflater)
        setContentView(binding.root)

        // Content draws under the transparent bars from here on, which is why applyNavBarInsets
        // must pad the root.
        applySystemBars()
        applyNavBarInsets()
        setupViews()
        observeViewModel()
        initData()
    }

    abstract fun bindingInflater(inflater: LayoutInflater): VB

    /**
     *  初始化布局，子类重写实现
     */
    open fun setupViews() {}

    /**
     *  设置状态栏与底部导航栏样式
     **/
    open fun applySystemBars() {
        // Edge-to-Edge
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            // 透明状态栏
            statusBarColor = Color.TRANSPARENT

            navigationBarColor = Color.TRANSPARENT
        }

        // 设置深色系统栏图标（黑色图标）
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // The cutout and layout-flag helpers are applied only on API 29 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EdgeToEdgeWindow.applyCutoutMode(window)
            EdgeToEdgeWindow.applyLayoutFlags(window)
        }
    }

    /**
     * 底部导航栏状态栏间距
     */
    open fun applyNavBarInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Left and right padding are kept, while top and bottom are replaced. With a 63 px
            // status bar and a 126 px navigation bar, the root gets top 63 and bottom 126, and any
            // top or bottom padding from the layout is lost.
            view.setPadding(
                view.paddingLeft,
                statusBars.top,
                view.paddingRight,
                navigationBars.bottom,
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    /**
     * 初始化数据，子类重写实现
     */
    open fun initData() {}

    /**
     *  监听数据变化
     */
    open fun observeViewModel() {
        // The activity is the lifecycle owner, so updates arrive only while it is started.
        viewModel.isLoading.observe(this) { isLoading ->
            handleLoadingState(isLoading)
        }
        collectFlow(viewModel.uiState) { state ->
            handleUiState(state)
        }
    }

    /**
     *  处理页面交互事件
     */
    open fun handleUiState(state: UiState) {
        // Only Error states have default handling. A subclass override that skips super loses the
        // error toast.
        when (state) {
            is UiState.Error -> ToastUtils.show(this, state.message)
            else -> {}
        }
    }


    open fun handleLoadingState(isLoading: Boolean) {}


}
