/*
 * Help screen with two rows. Each row gets a HelpClickListener built with index 0 or 1. openFaq
 * and openFeaturePreview open a fixed page in the common web screen through Navigator, each with
 * its own title. These companion functions take the activity as an explicit argument.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import app.ui.listener.HelpClickListener

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityHelpBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.HelpViewModel

@Route(path = "/support/help")
class HelpActivity : BaseActivity<ActivityHelpBinding, HelpViewModel>() {

    override fun bindingInflater(inflater: LayoutInflater): ActivityHelpBinding =
        ActivityHelpBinding.inflate(inflater)

    override fun getViewModel(): HelpViewModel =
        ViewModelProvider(this)[HelpViewModel::class.java]

    override fun setupViews() {
        super.setupViews()
        // Index 0 belongs to the FAQ row and index 1 to the roadmap row.
        binding.rowFaq.setOnClickListener(HelpClickListener(this, 0))
        binding.rowRoadmap.setOnClickListener(HelpClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun openFaq(a: HelpActivity, v: View) {
            // The title passed here is shown by the web screen.
            Navigator.toCommonWeb(a, "https://www.app.example/faq.html", "常见问题（FAQ）")
        }

        @JvmStatic
        fun openFeaturePreview(a: HelpActivity, v: View) {
            Navigator.toCommonWeb(a, "https://www.app.example/feature_preview.html", "功能预告")
        }
    }
}
