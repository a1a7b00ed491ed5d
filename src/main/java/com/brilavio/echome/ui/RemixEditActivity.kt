/*
 * Lets the user edit a block of text received in the launching intent and hands the trimmed result
 * back to the caller, alongside a custom scrollbar thumb that follows the EditText. initData fills
 * the field from the "edit_initial" extra, and setupViews wires the save button and the scrollbar
 * listeners. After every text change and every view-tree scroll, the thumb's visibility, height
 * and top margin are recomputed in updateScrollbarThumb.
 */
package com.brilavio.echome.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityRemixEditBinding
import com.brilavio.echome.ui.viewmodel.RemixEditViewModel
import com.brilavio.echome.util.ToastUtils

@Route(path = "/character/remix_edit", extras = 1)
class RemixEditActivity : BaseActivity<ActivityRemixEditBinding, RemixEditViewModel>() {
    /**
     * Filled from the "edit_title" extra in initData.
     */
    private var title: String? = null

    override fun bindingInflater(inflater: LayoutInflater): ActivityRemixEditBinding {
        return ActivityRemixEditBinding.inflate(inflater)
    }

    override fun getViewModel(): RemixEditViewModel {
        return ViewModelProvider(this).get(RemixEditViewModel::class.java)
    }

    private fun dpToPx(dp: Float): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun setupScrollbar() {
        // 监听文本变化，实时更新滚动条
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateScrollbarThumb()
            }
        })

        // 监听滚动，同步滚动条位置
        binding.etContent.viewTreeObserver.addOnScrollChangedListener {
            updateScrollbarThumb()
        }
    }

    private fun updateScrollbarThumb() {
        val etContent = binding.etContent
        // The layout is null before the first layout pass, so the thumb is left unchanged until
        // text or scroll events arrive afterwards.
        val layout = etContent.layout ?: return

        val contentHeight = layout.height
        val viewHeight = etContent.height

        // Also catches a zero-height layout, so the division in the thumb height never sees a zero
        // content height.
        if (contentHeight <= viewHeight || contentHeight <= 0) {
            // 不需要滚动，隐藏滚动条
            binding.scrollbarThumb.visibility = View.GONE
            return
        }

        binding.scrollbarThumb.visibility = View.VISIBLE

        // 计算滚动位置比例
        val scrollY = etContent.scrollY
        val maxScroll = contentHeight - viewHeight
        // Goes from 0 at the top to 1 at the bottom, for example scrollY 300 over maxScroll 600
        // gives 0.5.
        val scrollRatio = if (maxScroll > 0) scrollY.toFloat() / maxScroll else 0f

        // 计算滑块高度（按可见内容所占比例）
        val trackHeight = etContent.height - dpToPx(24f)
        // At density 2 with view 400px and content 1000px, the track is 352 and the thumb is
        // 140px, above the 60px minimum.
        val thumbHeight = (trackHeight * viewHeight.toFloat() / contentHeight).toInt()
            .coerceAtLeast(dpToPx(30f))

        // 计算滑块位置
        val thumbTopMargin = dpToPx(12f) + (scrollRatio * (trackHeight - thumbHeight)).toInt()

        // 更新布局参数
        val layoutParams =
            binding.scrollbarThumb.layoutParams as? ViewGroup.MarginLayoutParams
        // When the params are not margin params, the thumb keeps its old size and position;
        // reassigning them makes the view lay out again.
        layoutParams?.apply {
            height = thumbHeight
            topMargin = thumbTopMargin
            binding.scrollbarThumb.layoutParams = this
        }
    }

    override fun initData() {
        super.initData()
        title = intent.getStringExtra("edit_title")
        val initial = intent.getStringExtra("edit_initial") ?: ""
        binding.etContent.setText(initial)
        // Puts the cursor after the prefilled text.
        if (initial.isNotEmpty()) binding.etContent.setSelection(initial.length)
    }

    override fun setupViews() {
        super.setupViews()
        binding.btnSave.setOnClickListener {
            // The text is trimmed before the blank check, so whitespace-only input is rejected and
            // the saved value has no outer spaces.
            val content = binding.etContent.text?.toString()?.trim().orEmpty()
            if (content.isBlank()) {
                ToastUtils.show(this, "内容不能为空")
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra("edit_content", content)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // 设置滚动条
        setupScrollbar()
    }

    companion object
}
