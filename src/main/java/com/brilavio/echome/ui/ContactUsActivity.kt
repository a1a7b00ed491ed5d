package com.brilavio.echome.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
    private lateinit var permissionRequester: PermissionRequester
    private lateinit var albumLauncher: ActivityResultLauncher<String>
    private lateinit var cameraLauncher: ActivityResultLauncher<Void?>
    private lateinit var imagesAdapter: AttachmentAdapter

    override fun bindingInflater(inflater: LayoutInflater) = ActivityContactUsBinding.inflate(inflater)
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
        binding.btnSubmit.text = if (loading) "提交中..." else "提交"
    }

    override fun setupViews() {
        super.setupViews()
        permissionRequester = PermissionRequester(this)
        // Both launchers are registered here and must be registered before the activity is
        // started, as the Activity Result API requires.
        albumLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { getViewModel().addAttachment(it) }
        }
        cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            bitmap?.let {
                // The timestamp in the name keeps repeated captures from overwriting each other in
                // cacheDir. The image is JPEG-encoded at quality 95.
                val file = File(cacheDir, "feedback_${System.currentTimeMillis()}.jpg")
                FileOutputStream(file).use { fos -> it.compress(Bitmap.CompressFormat.JPEG, 95, fos) }
                getViewModel().addAttachment(Uri.fromFile(file))
            }
        }
        imagesAdapter = AttachmentAdapter(
            onAddClicked = { openPicker() },
            onDeleteClicked = { position ->
                getViewModel().removeAt(position)
            }
        )
        binding.rvImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter = imagesAdapter
        binding.labelSelectMethod.setOnClickListener { showMethodPicker() }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 选择联系方式
         getViewModel().method.observe(this) { value ->
             binding.labelSelectMethod.text = value
         }
         // 附件变更
         getViewModel().attachments.observe(this) { list ->
             imagesAdapter.submit(list!!)
         }
        // Toast
         getViewModel().submitOk.observe(this) { id ->
             if (id != null && id > 0L) {
                 ToastUtils.show(this, "提交成功")
                 finish()
             }
         }
         getViewModel().submitError.observe(this) { msg ->
             val text = msg?.trim() ?: ""
             // Null or blank error messages produce no toast.
             if (text.isNotEmpty()) {
                 ToastUtils.show(this, text)
             }
         }
    }

    private fun openPicker() {
        val sheet = ImagePickerBottomSheetFragment()
        sheet.setOnPickAlbum {
            // API 33 and above uses READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE.
            val perms = if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (hasAllPermissions(perms)) {
                albumLauncher.launch("image/*")
            } else {
                permissionRequester.requestWithExplanation(
                    this,
                    supportFragmentManager,
                    "需要读取照片权限",
                    "将申请照片读取权限，用于选择反馈图片。",
                    perms
                ) { granted ->
                    if (granted) albumLauncher.launch("image/*") else ToastUtils.show(this, "权限未授权")
                }
            }
        }
        sheet.setOnPickCamera {
            val perms = arrayOf(Manifest.permission.CAMERA)
            if (hasAllPermissions(perms)) {
                cameraLauncher.launch(null)
            } else {
                permissionRequester.requestWithExplanation(
                    this,
                    supportFragmentManager,
                    "需要相机权限",
                    "将申请相机权限，用于拍摄反馈图片。",
                    perms
                ) { granted ->
                    if (granted) cameraLauncher.launch(null) else ToastUtils.show(this, "权限未授权")
                }
            }
        }
        sheet.showSafely(supportFragmentManager, "ImagePicker")
    }

    private fun hasAllPermissions(perms: Array<String>): Boolean {
        // An empty array counts as fully granted.
        return perms.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    private fun readBytesFromUri(uri: Uri): ByteArray? {
        return try {
            // openInputStream returning null and any thrown exception both yield null, which the
            // caller treats as a read failure.
            val input = contentResolver.openInputStream(uri) ?: return null
            input.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
    }

    private fun showMethodPicker() {
        val dlg = ContactMethodDialogFragment()
        dlg.setOnSelect { getViewModel().setMethod(it) }
        dlg.showSafely(supportFragmentManager, "ContactMethodPicker")
    }

    private fun submit() {
        // Both fields are trimmed, so whitespace-only input counts as empty.
        val suggestion = binding.etSuggestion.text?.toString()?.trim().orEmpty()
        val contact = binding.etContact.text?.toString()?.trim().orEmpty()
        val methodLabel = getViewModel().method.value ?: "邮箱"
        if (suggestion.isEmpty()) {
            ToastUtils.show(this, "请填写建议内容")
            return
        }
        if (contact.isEmpty()) {
            ToastUtils.show(this, "请填写联系方式")
            return
        }
        // Every label other than the two listed maps to "wechat". An unset method falls back to
        // "邮箱", so it is sent as "email".
        val method = when (methodLabel.trim()) {
            "邮箱" -> "email"
            "QQ" -> "qq"
            else -> "wechat"
        }
        val uris = (getViewModel().attachments.value ?: emptyList<Uri>())
        val bytes = mutableListOf<ByteArray>()
        // Any one unreadable image aborts the whole submission with a toast, and nothing is sent.
        // With no attachments, the loop is skipped and an empty list is submitted.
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

    inner class AttachmentAdapter(
        private val onAddClicked: () -> Unit,
        private val onDeleteClicked: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val TYPE_ITEM = 0
        private val TYPE_HEADER = 1

        private var items: List<Uri> = emptyList()

        fun submit(list: List<Uri>) {
            items = list
            notifyDataSetChanged()
        }

        /**
         * When fewer than three images are attached, one extra "add" tile is appended, so three is
         * the cap. For example, 2 images give 3 rows; 3 images give 3 rows and no add tile.
         */
        override fun getItemCount(): Int = items.size + if (items.size < 3) 1 else 0

        override fun getItemViewType(position: Int): Int {
            // The add tile always sits last, at index items.size, so image rows keep indices 0 to
            // items.size - 1.
            return if (items.size < 3 && position == items.size) TYPE_HEADER else TYPE_ITEM
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_HEADER) {
                val vb = ItemContactImageHeaderBinding.inflate(this@ContactUsActivity.layoutInflater, parent, false)
                HeaderVH(vb)
            } else {
                val vb = ItemContactImageBinding.inflate(this@ContactUsActivity.layoutInflater, parent, false)
                ItemVH(vb)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderVH) {
                holder.vb.root.setOnClickListener { onAddClicked() }
                return
            }
            if (holder is ItemVH) {
                val uri = items[position]
                // 使用工具类加载圆角图片
                ImageLoader.loadRounded(holder.vb.ivImage, uri.toString(), 6f)
                // The position is captured at bind time. A removal goes through submit, whose
                // notifyDataSetChanged rebinds every row, so the captured indices are refreshed.
                holder.vb.btnDelete.setOnClickListener { onDeleteClicked(position) }
                val lp = holder.itemView.layoutParams
                if (lp is RecyclerView.LayoutParams) {
                    // While the add tile is shown, every image gets an 8dp end margin. At the cap
                    // of three, the last image gets 0 and the others 6dp. For example, at density
                    // 2.0, dp(6) is 12px.
                    val margin = if (items.size < 3) dp(8) else if (position == items.size - 1) 0 else dp(6)
                    lp.marginEnd = margin
                }
            }
        }

        private fun dp(v: Int): Int {
            return (v * this@ContactUsActivity.resources.displayMetrics.density).toInt()
        }

        inner class HeaderVH(val vb: ItemContactImageHeaderBinding) : RecyclerView.ViewHolder(vb.root)
        inner class ItemVH(val vb: ItemContactImageBinding) : RecyclerView.ViewHolder(vb.root)
    }
}
