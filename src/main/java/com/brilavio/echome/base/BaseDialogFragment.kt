/*
 * Generic centered dialog base that inflates a ViewBinding and sizes the window to a fraction of
 * the screen width. onCreateDialog removes the title, applies cancel rules, an optional
 * transparent background and the width, then hands the dialog to customizeDialog. onStart applies
 * the width again. The view callbacks run setupViews before initData, and the binding is released
 * when the view is destroyed.
 */
package com.brilavio.echome.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * 标准对话框基类
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    val binding get() = _binding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB


    open fun getDialogWidthRatio(): Float = 0.9f


    open fun isDialogCancelable(): Boolean = true

    /**
     * 是否需要透明背景
     */
    open fun isTransparentBackground(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            // Requested before any content is set, which requestWindowFeature requires.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(isDialogCancelable())
            setCanceledOnTouchOutside(isDialogCancelable())


            if (isTransparentBackground()) {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            window?.attributes = window?.attributes?.apply {
                // Width is the screen width times the ratio: 1080 px times 0.9 gives 972 px, and
                // toInt truncates any fraction.
                width = (resources.displayMetrics.widthPixels * getDialogWidthRatio()).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

        //自定义
        customizeDialog(dialog)
        return dialog
    }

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
        setupViews()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // Recomputed each time the fragment starts, so the current widthPixels is used again, for
        // example after a rotation.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            width = (resources.displayMetrics.widthPixels * getDialogWidthRatio()).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * 子类重写，用于控件初始化和事件绑定
     */
    abstract fun setupViews()


    /**
     * 子类重写，用于自定义Dialog行为
     */
    open fun customizeDialog(dialog: Dialog) {}

    /**
     * 子类重写，用于初始化数据
     */
    open fun initData() {}

    fun showSafely(fragmentManager: FragmentManager, tag: String?) {
        if (!isAdded && !fragmentManager.isDestroyed) {
            try {
                // Once state is saved, the fragment is added with commitAllowingStateLoss, which
                // does not throw. The class name serves as the tag when none is given.
                if (fragmentManager.isStateSaved) {
                    fragmentManager.beginTransaction()
                        .add(this, tag ?: this::class.java.name)
                        .commitAllowingStateLoss()
                } else {
                    // The regular show commits asynchronously, so isAdded may still be false if
                    // showSafely is called again at once.
                    show(fragmentManager, tag)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun dismissSafely() {
        try {
            // dismiss is only attempted while the fragment is added, and any exception is printed
            // rather than rethrown.
            if (isAdded) {
                dismiss()
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }


}
