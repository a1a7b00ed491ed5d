/*
 * Collects a feedback message, a contact value, a contact method and image attachments, then hands
 * them to the view model's submitFeedback. setupViews registers the album and camera result
 * launchers, builds the attachment adapter and wires the buttons. observeViewModel binds the view
 * model's LiveData to the method label, the attachment strip and the result toasts. Album picks
 * arrive as URIs directly, while camera previews are first written to a cache JPEG. Both kinds are
 * added through addAttachment, and submit reads every attachment URI into bytes before sending.
 * The lateinit launchers and adapter are assigned only in setupViews, so every picker and observer
 * path depends on it having run first.
 */
package com.brilavio.echome.ui

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.ContactUsClickListener
import app.ui.listener.ContactUsFunction
import app.ui.listener.ContactUsResultCallback
import app.ui.listener.ContactUsSupplier
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityContactUsBinding
import com.brilavio.echome.databinding.ItemContactImageBinding
import com.brilavio.echome.databinding.ItemContactImageHeaderBinding
import com.brilavio.echome.ui.dialog.ContactMethodDialogFragment
import com.brilavio.echome.ui.dialog.ImagePickerBottomSheetFragment
import com.brilavio.echome.ui.viewmodel.ContactUsViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.PermissionRequester
import com.brilavio.echome.util.ToastUtils
import java.io.File
import java.io.FileOutputStream

@Route(path = "/profile/contact_us")
class ContactUsActivity : BaseActivity<ActivityContactUsBinding, ContactUsViewModel>() {
    /**
     * Assigned in setupViews; reading any of these lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionRequester: PermissionRequester
    private lateinit var albumLauncher: ActivityResultLauncher<String>
    private lateinit var cameraLauncher: ActivityResultLauncher<Void?>
    private lateinit var imagesAdapter: AttachmentAdapter

    override fun bindingInflater(inflater: LayoutInflater) = ActivityContactUsBinding.inflate(inflater)
    /**
     * ViewModelProvider keeps the instance in this activity's ViewModelStore, so each call returns
     * the same view model rather than a new one.
     */
    override fun getViewModel(): ContactUsViewModel = ViewModelProvider(this).get(ContactUsViewModel::class.java)

    /**
     * 处理加载状态变化
     * @param loading 加载状态
     */
    override fun handleLoadingState(loading: Boolean) {
        // 禁用/启用提交按钮，防止重复提交
        binding.btnSubmit.isEnabled = !loading
        // 更新按钮透明度，显示加载状态
        binding.btnSubmit.alpha = if (loading) 0.6f else 1.0f
        // The label is restored to "提交" once loading ends, so the two states toggle cleanly on
        // repeated submissions.
        binding.btnSubmit.text = if (loading) "提交中..." else "提交"
    }

    override fun setupViews() {
        super.setupViews()
        permissionRequester = PermissionRequester(this)
        // GetContent delivers a nullable content Uri, which is null when the user backs out of the
        // picker.
        albumLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ContactUsResultCallback(this, 0) as ActivityResultCallback<Uri?>)
        // TakePicturePreview returns only a small in-memory Bitmap, or null on cancel; no
        // full-size file is written by the camera.
        cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview(), ContactUsResultCallback(this, 1) as ActivityResultCallback<Bitmap?>)
        imagesAdapter = AttachmentAdapter(
            onAddClicked = ContactUsSupplier(this, 2) as () -> Unit,
            onDeleteClicked = ContactUsFunction(this, 3) as (Int) -> Unit
        )
        // The attachments render as one horizontal row, matching the margin logic in the adapter.
        binding.rvImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter = imagesAdapter
        binding.labelSelectMethod.setOnClickListener(ContactUsClickListener(this, 0))
        binding.btnSubmit.setOnClickListener(ContactUsClickListener(this, 1))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 选择联系方式
         getViewModel().method.observe(this, ContactUsFunction(this, 4) as (String?) -> Unit)
         // 附件变更
         getViewModel().attachments.observe(this, ContactUsFunction(this, 5) as (List<Uri>?) -> Unit)
        // Toast
         getViewModel().submitOk.observe(this, ContactUsFunction(this, 6) as (Long?) -> Unit)
         getViewModel().submitError.observe(this, ContactUsFunction(this, 7) as (String?) -> Unit)
    }

    private fun openPicker() {
        val sheet = ImagePickerBottomSheetFragment()
        sheet.setOnPickAlbum(ContactUsSupplier(this, 0) as () -> Unit)
        sheet.setOnPickCamera(ContactUsSupplier(this, 1) as () -> Unit)
        sheet.showSafely(supportFragmentManager, "ImagePicker")
    }

    /**
     * all() returns true for an empty array, so an empty permission list counts as granted.
     */
    private fun hasAllPermissions(perms: Array<String>): Boolean {
        return perms.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * The whole image is read into memory. A null stream or any exception, such as a revoked URI
     * or a missing file, yields null instead of throwing.
     */
    private fun readBytesFromUri(uri: Uri): ByteArray? {
        return try {
            val input = contentResolver.openInputStream(uri) ?: return null
            input.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
    }

    private fun showMethodPicker() {
        val dlg = ContactMethodDialogFragment()
        dlg.onSelect = ContactUsFunction(this, 0) as (String) -> Unit
        dlg.showSafely(supportFragmentManager, "ContactMethodPicker")
    }

    /**
     * Validation runs in a fixed order: suggestion, then contact, then attachment reads. Only the
     * first failure is toasted, and nothing is sent.
     */
    private fun submit() {
        val suggestion = binding.etSuggestion.text?.toString()?.trim().orEmpty()
        val contact = binding.etContact.text?.toString()?.trim().orEmpty()
        // When no method has been chosen yet, the email label is used as the default.
        val methodLabel = getViewModel().method.value ?: "邮箱"
        if (suggestion.isEmpty()) {
            ToastUtils.show(this, "请填写建议内容")
            return
        }
        if (contact.isEmpty()) {
            ToastUtils.show(this, "请填写联系方式")
            return
        }
        // Any label other than the two exact matches falls to "wechat". For example, "QQ " trims
        // to "QQ" and gives "qq", while "qq" in lowercase gives "wechat".
        val method = when (methodLabel.trim()) {
            "邮箱" -> "email"
            "QQ" -> "qq"
            else -> "wechat"
        }
        // Attachments are all-or-nothing: if one URI fails to read, the whole submission is
        // abandoned, not sent without that image.
        val uris = (getViewModel().attachments.value ?: emptyList<Uri>())
        val bytes = mutableListOf<ByteArray>()
        for (uri in uris) {
            val b = readBytesFromUri(uri)
            if (b == null) {
                ToastUtils.show(this, "读取图片失败")
                return
            }
            bytes.add(b)
        }
        getViewModel().submitFeedback(suggestion, bytes, method, contact)
    }

    class AttachmentAdapter(
        private val onAddClicked: () -> Unit,
        private val onDeleteClicked: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * TYPE_HEADER is the trailing add tile rather than a leading header.
         */
        private val TYPE_ITEM = 0
        private val TYPE_HEADER = 1

        private var items: List<Uri> = emptyList()

        fun submit(list: List<Uri>) {
            items = list
            notifyDataSetChanged()
        }

        /**
         * The add tile is appended only while fewer than three images exist. With 2 images there
         * are 3 rows, the last being the tile; with 3 images there are 3 rows and no tile.
         */
        override fun getItemCount(): Int = items.size + if (items.size < 3) 1 else 0

        override fun getItemViewType(position: Int): Int {
            // The tile always sits at index items.size, one past the last image.
            return if (items.size < 3 && position == items.size) TYPE_HEADER else TYPE_ITEM
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_HEADER) {
                val vb = ItemContactImageHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderVH(vb)
            } else {
                val vb = ItemContactImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemVH(vb)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderVH) {
                holder.vb.root.setOnClickListener(AttachmentClickListener(this, 0))
                return
            }
            if (holder is ItemVH) {
                val uri = items[position]
                // 使用工具类加载圆角图片
                ImageLoader.loadRounded(holder.vb.ivImage, uri.toString(), 6f)
                // The position is captured at bind time. Because submit calls
                // notifyDataSetChanged, every row rebinds after a removal, so captured indices
                // stay current.
                holder.vb.btnDelete.setOnClickListener(AttachmentPositionClickListener(this, position, 0))
                val lp = holder.itemView.layoutParams
                if (lp is RecyclerView.LayoutParams) {
                    // Below three images, each thumbnail gets 8dp before the add tile. At exactly
                    // three, the gap is 6dp, and the last image gets 0 so the row ends flush.
                    val margin = if (items.size < 3) dp(8) else if (position == items.size - 1) 0 else dp(6)
                    lp.marginEnd = margin
                }
            }
        }

        private fun dp(v: Int): Int {
            // Uses the system display density, truncated. For example, dp(6) at density 2.75 gives
            // 16.5, which becomes 16.
            return (v * Resources.getSystem().displayMetrics.density).toInt()
        }

        inner class HeaderVH(val vb: ItemContactImageHeaderBinding) : RecyclerView.ViewHolder(vb.root)
        inner class ItemVH(val vb: ItemContactImageBinding) : RecyclerView.ViewHolder(vb.root)

        companion object {
            @JvmStatic
            fun onHeaderClick(adapter: AttachmentAdapter, v: View) = adapter.onAddClicked()

            @JvmStatic
            fun onDeleteClick(adapter: AttachmentAdapter, position: Int, v: View) = adapter.onDeleteClicked(position)
        }
    }

    companion object {
        @JvmStatic
        fun onMethodClicked(a: ContactUsActivity, v: View) = a.showMethodPicker()

        @JvmStatic
        fun onSubmitClicked(a: ContactUsActivity, v: View) = a.submit()

        @JvmStatic
        fun onMethodPicked(a: ContactUsActivity, m: String): Unit? {
            a.getViewModel().setMethod(m)
            return Unit
        }

        @JvmStatic
        fun launchAlbumPicker(a: ContactUsActivity): Unit? {
            // On API 33 and above, image reads need READ_MEDIA_IMAGES; older releases use
            // READ_EXTERNAL_STORAGE.
            val perms = if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (a.hasAllPermissions(perms)) {
                a.albumLauncher.launch("image/*")
            } else {
                // Explains the need before asking; the Boolean callback receives whether the
                // permission was granted.
                a.permissionRequester.requestWithExplanation(
                    a,
                    a.supportFragmentManager,
                    "需要读取照片权限",
                    "将申请照片读取权限，用于选择反馈图片。",
                    perms,
                    ContactUsFunction(a, 2) as (Boolean) -> Unit
                )
            }
            return Unit
        }

        @JvmStatic
        fun onAlbumPermissionResult(a: ContactUsActivity, granted: Boolean): Unit? {
            // A denial only toasts; the picker is not reopened.
            if (granted) a.albumLauncher.launch("image/*") else ToastUtils.show(a, "权限未授权")
            return Unit
        }

        @JvmStatic
        fun launchCameraPicker(a: ContactUsActivity): Unit? {
            val perms = arrayOf(Manifest.permission.CAMERA)
            if (a.hasAllPermissions(perms)) {
                a.cameraLauncher.launch(null)
            } else {
                a.permissionRequester.requestWithExplanation(
                    a,
                    a.supportFragmentManager,
                    "需要相机权限",
                    "将申请相机权限，用于拍摄反馈图片。",
                    perms,
                    ContactUsFunction(a, 1) as (Boolean) -> Unit
                )
            }
            return Unit
        }

        @JvmStatic
        fun onCameraPermissionResult(a: ContactUsActivity, granted: Boolean): Unit? {
            if (granted) a.cameraLauncher.launch(null) else ToastUtils.show(a, "权限未授权")
            return Unit
        }

        @JvmStatic
        fun onAddAttachmentClicked(a: ContactUsActivity): Unit? = a.openPicker()

        @JvmStatic
        fun onAttachmentRemoved(a: ContactUsActivity, position: Int): Unit? {
            a.getViewModel().removeAt(position)
            return Unit
        }

        @JvmStatic
        fun onMethodChanged(a: ContactUsActivity, value: String?): Unit? {
            a.binding.labelSelectMethod.text = value
            return Unit
        }

        @JvmStatic
        fun onAttachmentsChanged(a: ContactUsActivity, list: List<Uri>?): Unit? {
            // The list is asserted non-null, so a null LiveData value throws here.
            a.imagesAdapter.submit(list!!)
            return Unit
        }

        @JvmStatic
        fun onSubmitSucceeded(a: ContactUsActivity, id: Long?): Unit? {
            // Only a positive id counts as success. A null or non-positive id leaves the screen
            // open with no toast.
            if (id != null && id > 0L) {
                ToastUtils.show(a, "提交成功")
                a.finish()
            }
            return Unit
        }

        @JvmStatic
        fun onToastMessage(a: ContactUsActivity, msg: String?): Unit? {
            // Null or blank messages are suppressed, so clearing the error value shows nothing.
            val text = msg?.trim() ?: ""
            if (text.isNotEmpty()) {
                ToastUtils.show(a, text)
            }
            return Unit
        }

        @JvmStatic
        fun onAlbumResult(a: ContactUsActivity, uri: Uri?) {
            uri?.let { a.getViewModel().addAttachment(it) }
        }

        @JvmStatic
        fun onCameraResult(a: ContactUsActivity, bitmap: Bitmap?) {
            bitmap?.let {
                // The millisecond timestamp keeps file names distinct across captures. These files
                // stay in cacheDir after submission.
                val file = File(a.cacheDir, "feedback_${System.currentTimeMillis()}.jpg")
                FileOutputStream(file).use { fos -> it.compress(Bitmap.CompressFormat.JPEG, 95, fos) }
                a.getViewModel().addAttachment(Uri.fromFile(file))
            }
        }
    }
}
