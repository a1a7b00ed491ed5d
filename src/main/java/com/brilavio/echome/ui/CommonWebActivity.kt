/*
 * Shows a web page in a WebView under a title, with both values supplied as the router extras
 * "title" and "url". setupViews injects those extras first, then configures the WebView and loads
 * the URL, or shows a toast when it is missing or empty. The WebView client keeps link navigation
 * inside the view and shows a toast on load errors. onDestroy tears the WebView down before the
 * base class runs its own cleanup.
 */
package com.brilavio.echome.ui

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityCommonWebBinding
import com.brilavio.echome.ui.viewmodel.CommonWebViewModel
import com.brilavio.echome.util.ToastUtils

@Route(path = "/support/common_web")
class CommonWebActivity : BaseActivity<ActivityCommonWebBinding, CommonWebViewModel>() {

    @JvmField @Autowired(name = "title")
    var title: String? = null

    @JvmField @Autowired(name = "url")
    var url: String? = null

    override fun bindingInflater(inflater: LayoutInflater): ActivityCommonWebBinding {
        return ActivityCommonWebBinding.inflate(inflater)
    }

    override fun getViewModel(): CommonWebViewModel {
        return ViewModelProvider(this).get(CommonWebViewModel::class.java)
    }

    private fun setupWebView() {
        val settings = binding.web.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Together with useWideViewPort, the page is laid out at its viewport width and zoomed out
        // to fit the screen width.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        // All zoom is off, both pinch gestures and the on-screen controls.
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        // LOAD_DEFAULT uses cached resources when HTTP caching headers allow and otherwise goes to
        // the network.
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.web.webChromeClient = object : WebChromeClient() {}
        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
            // Every error reported through this overload shows a toast on top of the default
            // handling.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                ToastUtils.show(this@CommonWebActivity, "页面加载失败")
            }
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the WebView load the requested URL itself instead of
                // handing it to another app.
                return false
            }
        }
    }

    override fun onDestroy() {
        // Each teardown step may throw on a view that is already torn down; the exception is
        // swallowed so super.onDestroy still runs.
        try {
            binding.web.stopLoading()
            binding.web.clearHistory()
            binding.web.removeAllViews()
            binding.web.destroy()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun setupViews() {
        super.setupViews()
        // Must run before title and url are read below, otherwise both are still null.
        ARouter.getInstance().inject(this)
        binding.tvCenterTitle.setText(this.title ?: "")
        setupWebView()
        val u = this.url ?: ""
        // A null URL becomes empty, so both cases skip loading and only show an error toast.
        if (u.isNotEmpty()) binding.web.loadUrl(u) else ToastUtils.show(this, "链接无效")
    }
}
