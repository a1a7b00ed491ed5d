/*
 * Shows a preview of an image uri and asks for a name before the image becomes a custom sticker.
 * newInstance stores the uri in the fragment arguments, and both the preview and the save step
 * read it back from there. Saving needs a non-blank name. Every path, whether save, album or
 * close, ends by dismissing the dialog.
 */
package com.brilavio.echome.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.SetCustomStickerClickListener
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogSetCustomStickerBinding
import com.brilavio.echome.ui.RoleChatActivity
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils

/**
 * Names a picked image before it is saved as a custom sticker. onSave gets the name and the
 * image's uri.
 */
class SetCustomStickerDialogFragment : BaseDialogFragment<DialogSetCustomStickerBinding>() {

    /**
     * Set by the caller after newInstance. When it is null, saving still dismisses the dialog but
     * nothing is stored.
     */
    var onSave: ((String, String) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSetCustomStickerBinding {
        return DialogSetCustomStickerBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        ImageLoader.load(binding.ivPreview, arguments?.getString(ARG_URI))
        binding.btnConfirm.setOnClickListener(SetCustomStickerClickListener(this, 0))
        binding.ivPreview.setOnClickListener(SetCustomStickerClickListener(this, 1))
        binding.btnCancel.setOnClickListener(SetCustomStickerClickListener(this, 2))
        binding.tvClose.setOnClickListener(SetCustomStickerClickListener(this, 2))
    }

    companion object {
        private const val ARG_URI = "uri"

        fun newInstance(uri: String): SetCustomStickerDialogFragment {
            return SetCustomStickerDialogFragment().apply { arguments = Bundle().apply { putString(ARG_URI, uri) } }
        }

        @JvmStatic
        fun onSaveClick(f: SetCustomStickerDialogFragment, v: View) {
            // Input made only of whitespace trims to empty and is rejected like no input, so the
            // dialog stays open for another try.
            val name = f.binding.etName.text?.toString()?.trim().orEmpty()
            if (name.isBlank()) {
                ToastUtils.show(f.requireContext(), "请输入表情名称")
                return
            }
            // A missing uri argument is passed on as an empty string.
            f.onSave?.invoke(name, f.arguments?.getString(ARG_URI).orEmpty())
            f.dismissSafely()
        }

        /** Picks another image; the new pick opens its own dialog. */
        @JvmStatic
        fun onAlbumClick(f: SetCustomStickerDialogFragment, v: View) {
            (f.activity as? RoleChatActivity)?.openStickerAlbum()
            // The dialog closes even when the host is not a RoleChatActivity, and in that case no
            // picker opens.
            f.dismissSafely()
        }

        /**
         * Dismisses without calling onSave, so nothing is saved.
         */
        @JvmStatic
        fun onCloseClick(f: SetCustomStickerDialogFragment, v: View) = f.dismissSafely()
    }
}
