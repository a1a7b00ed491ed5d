/*
 * Lets the user pick a chat background for one session from a four-column grid of choices, or
 * upload their own image from the gallery or the camera. On setup, the injected route extras and
 * the per-session value saved in Prefs decide which card starts selected. Tapping a card sets
 * pendingCode and asks the view model to apply it. The companion's static handlers receive
 * view-model, permission and picker results with the activity passed in as a. A positive apply
 * result saves pendingCode as the selection and finishes the activity with the chosen background
 * and sid as the result.
 */
package com.brilavio.echome.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.listener.ChatBackgroundFunction
import app.ui.listener.ChatBackgroundResultCallback
import app.ui.listener.ChatBackgroundSupplier
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityChatBackgroundBinding
import com.brilavio.echome.databinding.ItemBackgroundPickerBinding
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.ImagePickerBottomSheetFragment
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import com.brilavio.echome.util.PermissionRequester
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils

/**
 * 聊天页背景选择页面。
 *
 * 能力：
 * - 预设背景 + 默认背景 + 自定义上传（相册/拍照）。
 * - 网格卡片单选。
 * - 选中态存储在 `Prefs.sp` 中，跨页面重进恢复。
 * - 切换后返回上一页时携带结果。
 */
@Route(path = "/chat/background")
class ChatBackgroundActivity : BaseActivity<ActivityChatBackgroundBinding, ChatBackgroundViewModel>() {
    /**
     * Session id from the route; after trimming, a blank value blocks every card tap with a toast
     * and stops the saved selection from being read.
     */
    @JvmField
    @Autowired(name = "sid")
    var sid: String? = null

    /**
     * URL of the session's default background; when it is non-blank, picking the default card
     * applies and returns this URL instead of the literal code.
     */
    @JvmField
    @Autowired(name = "default_bg")
    var defaultBg: String? = null

    /**
     * Current background from the route, used only to guess the selected card when no selection
     * was saved.
     */
    @JvmField
    @Autowired(name = "background")
    var background: String? = null

    private lateinit var adapter: SimpleListAdapter<BgChoice, BgChoiceVH>
    /**
     * Code of the card drawn as selected; the binder compares every item's code with it on each
     * bind.
     */
    private var selectedCode: String = "preset_1"
    /**
     * Code awaiting confirmation from applyBackground; onSelectedIdChanged reads it to decide what
     * to save and return.
     */
    private var pendingCode: String? = null
    private lateinit var permissionRequester: PermissionRequester

    /**
     * Both launchers are field initializers so they are registered before the activity starts, as
     * the Activity Result API requires.
     */
    private val albumLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ChatBackgroundResultCallback(this, 0) as ActivityResultCallback<Uri?>)

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview(), ChatBackgroundResultCallback(this, 1) as ActivityResultCallback<Bitmap?>)

    override fun bindingInflater(inflater: LayoutInflater): ActivityChatBackgroundBinding =
        ActivityChatBackgroundBinding.inflate(inflater)

    /**
     * Uses the activity-scoped ViewModelProvider, so every access returns the same instance for
     * this activity.
     */
    private val vm: ChatBackgroundViewModel
        get() = ViewModelProvider(this).get(ChatBackgroundViewModel::class.java)

    override fun getViewModel(): ChatBackgroundViewModel = vm

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.applyOk.observe(this, ChatBackgroundFunction(this, 3) as (Long?) -> Unit)
        viewModel.applyError.observe(this, ChatBackgroundFunction(this, 6) as (String?) -> Unit)
        viewModel.uploadOk.observe(this, ChatBackgroundFunction(this, 4) as (String?) -> Unit)
        viewModel.uploadError.observe(this, ChatBackgroundFunction(this, 5) as (String?) -> Unit)
        viewModel.isLoading.observe(this, ChatBackgroundFunction(this, 7) as (Boolean?) -> Unit)
    }

    override fun setupViews() {
        super.setupViews()
        // Fills sid, defaultBg and background from the route extras; it must run before the lines
        // below read them.
        ARouter.getInstance().inject(this)
        permissionRequester = PermissionRequester(this)

        val sidValue = sid?.trim().orEmpty()
        // A blank sid skips the Prefs lookup and starts on preset_1.
        val stored = if (sidValue.isBlank()) "preset_1"
            else Prefs.sp.getString(BgChoice.key(sidValue), "") as String
        val def = defaultBg?.trim().orEmpty()
        val bg = background?.trim().orEmpty()
        // Example: nothing saved, defaultBg "a.jpg" and background "a.jpg" select "default";
        // background "b.jpg" selects custom_upload; an empty background selects preset_1. Any
        // other saved value also falls to custom_upload.
        selectedCode = when {
            // 未保存过选中态时，回退按“当前背景 = default/custom/preset”来映射 UI 选中。
            stored.isBlank() || stored == "default" || stored == "custom_upload" || stored == "preset_1" -> {
                when {
                    stored == "preset_1" -> stored
                    stored == "custom_upload" -> "custom_upload"
                    // Only "" or "default" reach here, so "default" is kept and an empty value
                    // becomes preset_1.
                    bg.isBlank() -> stored.ifBlank { "preset_1" }
                    bg == "preset_1" -> bg
                    def.isNotBlank() && bg == def -> "default"
                    bg == "default" -> "default"
                    else -> "custom_upload"
                }
            }
            else -> "custom_upload"
        }

        // The spacing decoration is given the same column count of 4 as the layout manager.
        binding.rvBg.layoutManager = GridLayoutManager(this, 4)
        binding.rvBg.addItemDecoration(GridSpacingItemDecoration(this, 4, 12, 12))
        adapter = object : SimpleListAdapter<BgChoice, BgChoiceVH>(
            creator = ChatBackgroundFunction(this, 0) as (ViewGroup) -> BgChoiceVH,
            binder = { holder, item, _ ->
                holder.bind(item, selected = item.code == selectedCode)
                holder.itemView.setOnClickListener {
                    // A tap needs a session: no id means nothing can be saved or applied.
                    if (sidValue.isBlank()) {
                        ToastUtils.show(this@ChatBackgroundActivity, "会话无效")
                        return@setOnClickListener
                    }
                    if (item.code == "custom_upload") {
                        openImagePicker()
                        return@setOnClickListener
                    }
                    // The default card is handled before the same-code check, so tapping it again
                    // still applies it or returns it.
                    if (item.code == "default") {
                        val defUrl = defaultBg?.trim().orEmpty()
                        if (defUrl.isNotBlank()) {
                            pendingCode = item.code
                            viewModel.applyBackground(sessionId = sidValue, backgroundCode = defUrl)
                        } else {
                            // With no default URL there is nothing to send to the server, so the
                            // choice is saved locally and an empty background_image is returned at
                            // once.
                            selectedCode = item.code
                            val key = BgChoice.key(sidValue)
                            Prefs.sp.edit().putString(key, selectedCode).apply()
                            setResult(RESULT_OK, Intent().apply { putExtra("background_image", defUrl); putExtra("sid", sidValue) })
                            finish()
                        }
                        return@setOnClickListener
                    }
                    // Tapping the preset that is already selected does nothing and makes no
                    // request.
                    if (item.code == selectedCode) return@setOnClickListener
                    pendingCode = item.code
                    viewModel.applyBackground(sessionId = sidValue, backgroundCode = item.code)
                }
            },
        ) {}
        binding.rvBg.adapter = adapter
        // BgChoice.build turns defaultBg into the list of cards shown in the grid.
        adapter.submit(BgChoice.build(defaultBg))
    }

    /**
     * Shows a bottom sheet whose two actions start the album or camera flow below.
     */
    private fun openImagePicker() {
    ImagePickerBottomSheetFragment().apply {
        setOnPickAlbum(ChatBackgroundSupplier(this@ChatBackgroundActivity, 0) as () -> Unit)
        setOnPickCamera(ChatBackgroundSupplier(this@ChatBackgroundActivity, 1) as () -> Unit)
    }.showSafely(supportFragmentManager, "ImagePickerBackground")
}

private fun hasAllPermissions(perms: Array<String>): Boolean =
    perms.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

/**
 * Writes a JPEG at quality 95 to a timestamped file in cacheDir, then reads the whole file back as
 * the upload payload.
 */
private fun Bitmap.toJpegBytes(): ByteArray {
    val out = java.io.File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
    java.io.FileOutputStream(out).use { compress(Bitmap.CompressFormat.JPEG, 95, it) }
    return out.readBytes()
}

    companion object {
        @JvmStatic
        fun createChoiceViewHolder(a: ChatBackgroundActivity, parent: ViewGroup): BgChoiceVH =
            BgChoiceVH(ItemBackgroundPickerBinding.inflate(a.layoutInflater, parent, false))

        /**
         * Runs when an apply result arrives; a null or non-positive value is ignored, so the page
         * stays open and pendingCode is kept.
         */
        @JvmStatic
        fun onSelectedIdChanged(a: ChatBackgroundActivity, v: Long?): Unit? {
            if (v != null && v > 0) {
                val code = a.pendingCode?.trim().orEmpty()
                val s = a.sid?.trim().orEmpty()
                // Without a pending code or a session id nothing is saved and the page stays open.
                if (code.isBlank() || s.isBlank()) return Unit
                a.selectedCode = code
                val key = BgChoice.key(s)
                Prefs.sp.edit().putString(key, a.selectedCode).apply()
                // For the default card the caller receives the default URL; for a preset it
                // receives the code itself, such as preset_1.
                val bgToReturn = if (code == "default") a.defaultBg?.trim().orEmpty() else code
                a.setResult(android.app.Activity.RESULT_OK, Intent().apply { putExtra("background_image", bgToReturn); putExtra("sid", s) })
                a.finish()
            }
            return Unit
        }

        @JvmStatic
        fun onApplyError(a: ChatBackgroundActivity, err: String?): Unit? {
            val msg = err?.trim().orEmpty()
            if (msg.isNotEmpty()) ToastUtils.show(a, msg)
            return Unit
        }

        /**
         * Given a non-blank code and a session, it becomes the pending choice and is sent through
         * applyBackground, so the page only closes after that second request reports success.
         */
        @JvmStatic
        fun onApplySuccess(a: ChatBackgroundActivity, code: String?): Unit? {
            val c = code?.trim().orEmpty()
            val s = a.sid?.trim().orEmpty()
            if (c.isNotBlank() && s.isNotBlank()) {
                a.pendingCode = c
                a.viewModel.applyBackground(sessionId = s, backgroundCode = c)
            }
            return Unit
        }

        @JvmStatic
        fun onUploadError(a: ChatBackgroundActivity, err: String?): Unit? {
            val msg = err?.trim().orEmpty()
            if (msg.isNotEmpty()) ToastUtils.show(a, msg)
            return Unit
        }

        @JvmStatic
        fun onLoadingChanged(a: ChatBackgroundActivity, isLoading: Boolean?): Unit? {
            // Disables and dims the grid while loading; a null value counts as not loading.
            a.binding.rvBg.isEnabled = isLoading != true
            a.binding.rvBg.alpha = if (isLoading == true) 0.6f else 1f
            return Unit
        }

        @JvmStatic
        fun onAlbumResult(a: ChatBackgroundActivity, uri: Uri?) {
            if (uri == null) return
            // A null stream or a provider exception shows a read-failure toast instead of uploading.
            val bytes = runCatching { a.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
            if (bytes != null) {
                a.viewModel.uploadCustomBackground(bytes = bytes)
            } else ToastUtils.show(a, "读取图片失败")
        }

        @JvmStatic
        fun onCameraResult(a: ChatBackgroundActivity, bitmap: Bitmap?) {
            if (bitmap == null) return
            // with(a) supplies the activity that the private extension needs for cacheDir.
            val bytes = with(a) { bitmap.toJpegBytes() }
            if (bytes.isNotEmpty()) {
                a.viewModel.uploadCustomBackground(bytes = bytes)
            } else ToastUtils.show(a, "读取图片失败")
        }

        @JvmStatic
        fun launchAlbumPicker(a: ChatBackgroundActivity): Unit? {
            // Android 13 (API 33) and later grant image reads through READ_MEDIA_IMAGES; older
            // versions use READ_EXTERNAL_STORAGE.
            val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // If every permission is already granted, the picker opens directly; otherwise an
            // explanation is shown and the request's result goes to the callback.
            if (a.hasAllPermissions(perms)) {
                a.albumLauncher.launch("image/*")
            } else {
                a.permissionRequester.requestWithExplanation(
                    context = a,
                    fragmentManager = a.supportFragmentManager,
                    title = "需要读取照片权限",
                    message = "将申请照片读取权限，用于选择本地相册中的背景图片。",
                    permissions = perms,
                    callback = ChatBackgroundFunction(a, 2) as (Boolean) -> Unit,
                )
            }
            return Unit
        }

        @JvmStatic
        fun launchCameraCapture(a: ChatBackgroundActivity): Unit? {
            val perms = arrayOf(Manifest.permission.CAMERA)
            if (a.hasAllPermissions(perms)) {
                a.cameraLauncher.launch(null)
            } else {
                a.permissionRequester.requestWithExplanation(
                    context = a,
                    fragmentManager = a.supportFragmentManager,
                    title = "需要相机权限",
                    message = "将申请相机权限，用于拍摄背景图片。",
                    permissions = perms,
                    callback = ChatBackgroundFunction(a, 1) as (Boolean) -> Unit,
                )
            }
            return Unit
        }

        /**
         * On a denial the user only sees a toast and the picker stays closed; the camera handler
         * below works the same way.
         */
        @JvmStatic
        fun onAlbumPermissionResult(a: ChatBackgroundActivity, granted: Boolean): Unit? =
            if (granted) a.albumLauncher.launch("image/*") else ToastUtils.show(a, "权限未授权")

        @JvmStatic
        fun onCameraPermissionResult(a: ChatBackgroundActivity, granted: Boolean): Unit? =
            if (granted) a.cameraLauncher.launch(null) else ToastUtils.show(a, "权限未授权")
    }
}
