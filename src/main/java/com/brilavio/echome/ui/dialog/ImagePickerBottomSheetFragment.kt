/*
 * Bottom sheet offering album or camera as an image source. The caller registers an action for
 * each choice through the setters, and a tap on either button runs that action and then closes the
 * sheet.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ImagePickerClickListener
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogImagePickerBinding

/**
 * 图片来源选择：相册或拍照
 */
class ImagePickerBottomSheetFragment : BaseBottomSheetDialogFragment<DialogImagePickerBinding>() {

    /**
     * Both actions are optional and kept only in memory, so a tap with none set, or after the
     * system recreates the fragment, only closes the sheet.
     */
    private var onPickAlbum: (() -> Unit)? = null
    private var onPickCamera: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogImagePickerBinding {
        return DialogImagePickerBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.btnAlbum.setOnClickListener(ImagePickerClickListener(this, 0))
        binding.btnCamera.setOnClickListener(ImagePickerClickListener(this, 1))
    }

    /**
     * The action is read at tap time, so it can be set before or after the sheet is shown and the
     * latest one wins.
     */
    fun setOnPickAlbum(callback: (() -> Unit)?) {
        onPickAlbum = callback
    }

    fun setOnPickCamera(callback: (() -> Unit)?) {
        onPickCamera = callback
    }

    companion object {
        @JvmStatic
        fun onAlbumClicked(f: ImagePickerBottomSheetFragment, v: View) {
            // The action runs before dismissSafely, so the sheet is still showing while it runs.
            f.onPickAlbum?.invoke()
            f.dismissSafely()
        }

        @JvmStatic
        fun onCameraClicked(f: ImagePickerBottomSheetFragment, v: View) {
            f.onPickCamera?.invoke()
            f.dismissSafely()
        }
    }
}
