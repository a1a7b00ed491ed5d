/*
 * Shows a recruitment screen, reached through the ARouter route /profile/blogger_recruitment,
 * holding one QR code image loaded from a fixed remote URL with 6dp rounded corners. The base
 * class inflates the binding, and the ViewModel comes from an activity-scoped ViewModelProvider.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityBloggerRecruitmentBinding
import com.brilavio.echome.ui.viewmodel.BloggerRecruitmentViewModel
import com.brilavio.echome.util.ImageLoader

@Route(path = "/profile/blogger_recruitment")
class BloggerRecruitmentActivity : BaseActivity<ActivityBloggerRecruitmentBinding, BloggerRecruitmentViewModel>() {
  override fun bindingInflater(inflater: LayoutInflater) = ActivityBloggerRecruitmentBinding.inflate(inflater)
  override fun getViewModel() = ViewModelProvider(this)[BloggerRecruitmentViewModel::class.java]

  override fun setupViews() {
    super.setupViews()
    // Injects ARouter route arguments into this activity after the base class setup has run.
    ARouter.getInstance().inject(this)
    ImageLoader.loadRounded(
      binding.ivQrcode,
      model = "https://assets.example/image/%E6%8B%9B%E5%8B%9F%E5%8D%9A%E4%B8%BB%E4%BA%8C%E7%BB%B4%E7%A0%81.png",
      radiusDp = 6f
    )
  }
}
