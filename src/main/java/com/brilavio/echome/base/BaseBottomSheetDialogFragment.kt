/*
 * Generic bottom-sheet dialog base that inflates a ViewBinding and configures the sheet's behavior
 * through overridable hooks. The dialog is built with cancel rules first. Dragging, initial state,
 * collapse skipping and background are applied only when the dialog is shown, because the sheet
 * view is looked up then. The view callbacks then run setupViews before initData. showSafely and
 * dismissSafely guard against showing an already added fragment and swallow failures.
 */
package com.brilavio.echome.base

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部对话框基类
 */
abstract class  BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    val binding get() = _binding!!


    open fun isDraggable(): Boolean = true
    open fun skipCollapsed(): Boolean = true
    open fun initialState(): Int = BottomSheetBehavior.STATE_EXPANDED



    open fun isTransparentBackground(): Boolean = true
    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    open fun isDialogCancelable(): Boolean = true


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.apply {
            setCancelable(isDialogCancelable())
            // One flag controls both back-press cancelling and outside-touch cancelling.
            setCanceledOnTouchOutside(isDialogCancelable())
            setOnShowListener {
                // The sheet is looked up when the dialog is shown, so the behavior settings are
                // applied each time it appears.
                val sheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // If the sheet is not found, the background and behavior settings are skipped, but
                // customizeDialog still runs.
                if (sheet != null) {
                    if (isTransparentBackground()) {
                        sheet.setBackgroundColor(Color.TRANSPARENT)
                    }
                    BottomSheetBehavior.from(sheet).apply {
                        // The qualified this selects the fragment's hook rather than the
                        // behavior's property of the same name.
                        this.isDraggable = this@BaseBottomSheetDialogFragment.isDraggable()
                        // With the defaults (expanded, skipCollapsed true), a downward drag hides
                        // the sheet instead of stopping at a collapsed height.
                        this.state = initialState()
                        this.skipCollapsed = this@BaseBottomSheetDialogFragment.skipCollapsed()
                    }
                }
                customizeDialog(this)
            }
        }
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

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    abstract fun setupViews()


    open fun customizeDialog(dialog: BottomSheetDialog) {}


    open fun initData() {}

    /**
     * 安全显示弹窗，避免重复show
     */
    fun showSafely(fragmentManager: FragmentManager, tag: String?) {
        try {
            // The isAdded check makes a repeated call on the same instance a no-op, and a
            // destroyed manager is skipped entirely.
            if (!isAdded && !fragmentManager.isDestroyed) {
                if (!fragmentManager.isStateSaved) {
                    // showNow commits synchronously, so isAdded is already true for a second call
                    // made right afterwards.
                    showNow(fragmentManager, tag)
                } else {
                    show(fragmentManager, tag)
                }
            }
        } catch (e: Exception) {
            // Any failure from either show call is only printed, and the caller is not told.
            e.printStackTrace()
        }
    }

    /**
     * 安全关闭弹窗
     */
    fun dismissSafely() {
        try {
            if (isAdded) {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
