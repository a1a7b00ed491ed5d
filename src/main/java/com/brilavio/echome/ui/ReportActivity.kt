/*
 * Lets the user report a target passed in through route parameters: pick a reason type, attach
 * evidence images from the album or camera, add a description and submit. The ViewModel holds the
 * type list, the attachment URIs and the submit state. The activity observes these LiveData values
 * to redraw its two lists, and user actions call back into the ViewModel. The companion's static
 * functions wrap the private methods as entry points that take the activity first, and the
 * listener objects are built from the activity and an integer code. setupViews must run before any
 * data or click arrives, because the lateinit fields it assigns are read on those paths.
 */
package com.brilavio.echome.ui

import android.Manifest
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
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
import app.ui.listener.MultiTargetClickListener2
import app.ui.listener.ReportCallback
import app.ui.listener.ReportResultListener
import app.ui.listener.ReportSupplier
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityReportBinding
import com.brilavio.echome.databinding.ItemContactImageBinding
import com.brilavio.echome.databinding.ItemContactImageHeaderBinding
import com.brilavio.echome.databinding.ItemReportTypeBinding
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.ImagePickerBottomSheetFragment
import com.brilavio.echome.ui.viewmodel.ReportTypeUi
import com.brilavio.echome.ui.viewmodel.ReportViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.PermissionRequester
import com.brilavio.echome.util.ToastUtils
import java.io.File
import java.io.FileOutputStream

@Route(path = "/support/report")
/**
 * 举报页，负责选择举报原因、添加图片证据并提交举报。
 */
class ReportActivity : BaseActivity<ActivityReportBinding, ReportViewModel>() {

  /**
   * Filled from the route extras by ARouter.inject in setupViews and null until then; submit and
   * the name label treat null as an empty string.
   */
  @JvmField
  @Autowired(name = "target_type")
  var targetType: String? = null

  @JvmField
  @Autowired(name = "target_id")
  var targetId: String? = null

  @JvmField
  @Autowired(name = "target_name")
  var targetName: String? = null

  /**
   * All five lateinit fields are assigned only in setupViews, and reading one earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var typeAdapter: SimpleListAdapter<ReportTypeUi, ReportTypeVH>
  private lateinit var imagesAdapter: AttachmentAdapter
  private lateinit var permissionRequester: PermissionRequester
  /**
   * Result launchers must be registered before the activity reaches STARTED, which is why
   * registration happens in setupViews and not on demand.
   */
  private lateinit var albumLauncher: ActivityResultLauncher<String>
  private lateinit var cameraLauncher: ActivityResultLauncher<Void?>

  /** 绑定布局到 ViewBinding */
  override fun bindingInflater(inflater: LayoutInflater): ActivityReportBinding {
    return ActivityReportBinding.inflate(inflater)
  }

  /** 返回当前页面的 ViewModel */
  override fun getViewModel(): ReportViewModel =
    ViewModelProvider(this)[ReportViewModel::class.java]

  /**
   * The types arrive asynchronously through the types observer, which fills the reason list.
   */
  override fun initData() {
    super.initData()
    getViewModel().loadTypes()
  }

  /**
   * Disabling the button while loading keeps repeated taps from sending duplicate submissions;
   * text and alpha return to normal when loading ends.
   */
  override fun handleLoadingState(loading: Boolean) {
    binding.btnSubmit.isEnabled = !loading
    binding.btnSubmit.alpha = if (loading) 0.6f else 1f
    binding.btnSubmit.text = if (loading) "提交中..." else "提交"
  }

  /**
   * Each observer is tied to this activity's lifecycle, so none of them fires after the activity
   * is destroyed.
   */
  override fun observeViewModel() {
    super.observeViewModel()
    // The callback object is cast to the Kotlin function type that observe expects for each
    // LiveData value type.
    getViewModel().types.observe(this, ReportCallback(this, 0) as (List<ReportTypeUi>?) -> Unit)
    getViewModel().attachments.observe(this, ReportCallback(this, 3) as (List<Uri>?) -> Unit)
    getViewModel().submitOk.observe(this, ReportCallback(this, 4) as (Long?) -> Unit)
    getViewModel().submitError.observe(this, ReportCallback(this, 5) as (String?) -> Unit)
  }

  /**
   * Injection comes first so targetName is already set when the label below reads it.
   */
  override fun setupViews() {
    super.setupViews()
    ARouter.getInstance().inject(this)
    permissionRequester = PermissionRequester(this)
    binding.tvTargetName.text = (targetName ?: "").trim()
    // The anonymous subclass supplies a view-holder factory and a binder for each reason row.
    typeAdapter = object : SimpleListAdapter<ReportTypeUi, ReportTypeVH>(
      ReportCallback(this, 6) as (ViewGroup) -> ReportTypeVH,
      ActivityFunction3Callback(this@ReportActivity, 4) as (ReportTypeVH, ReportTypeUi, Int) -> Unit
    ) {}
    binding.rvTypes.layoutManager = LinearLayoutManager(this)
    binding.rvTypes.adapter = typeAdapter
    albumLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ReportResultListener(this, 0) as ActivityResultCallback<Uri?>)
    // TakePicturePreview returns a small Bitmap rather than a file, so saveBitmapAttachment writes
    // it out itself.
    cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview(), ReportResultListener(this, 1) as ActivityResultCallback<Bitmap?>)
    imagesAdapter = AttachmentAdapter(
      onAddClicked = ReportSupplier(this, 2) as () -> Unit,
      onDeleteClicked = ReportCallback(this, 7) as (Int) -> Unit
    )
    // Attachments scroll horizontally, with the add tile at the end of the row.
    binding.rvImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    binding.rvImages.adapter = imagesAdapter
    binding.btnSubmit.setOnClickListener { submit() }
  }

  /**
   * 根据 ViewModel 提供的举报类型更新列表与“其他”字段显隐。
   */
  private fun updateTypeSelection(list: List<ReportTypeUi>?) {
    typeAdapter.submit(list ?: emptyList())
    // The description fields show only when the selected item's trimmed label equals 其他. With no
    // selection, or a null list, firstOrNull yields null, the comparison is false and both views
    // are hidden.
    val selectedOther = list?.firstOrNull { it.selected }?.label?.trim() == "其他"
    binding.tvDescLabel.visibility = if (selectedOther) View.VISIBLE else View.GONE
    binding.layoutDesc.visibility = if (selectedOther) View.VISIBLE else View.GONE
  }

  /**
   * 刷新附件缩略图列表。
   */
  private fun updateAttachments(items: List<Uri>?) {
    imagesAdapter.submit(items ?: emptyList())
  }

  /**
   * 处理提交结果回调。
   */
  private fun handleSubmitResult(reportId: Long?) {
    // Only a positive id closes the page. Null or 0 leaves the form open so the user can try
    // again.
    if (reportId != null && reportId > 0L) {
      ToastUtils.show(this, "提交成功")
      finish()
    }
  }

  /**
   * 展示提交相关错误提示。
   */
  private fun showMessage(msg: String?) {
    // Null or whitespace-only messages show no toast.
    val text = msg?.trim() ?: ""
    if (text.isNotEmpty()) ToastUtils.show(this, text)
  }

  /**
   * 创建举报类型 ViewHolder。
   */
  private fun createTypeViewHolder(parent: ViewGroup): ReportTypeVH {
    val vb = ItemReportTypeBinding.inflate(layoutInflater, parent, false)
    return ReportTypeVH(vb)
  }

  /**
   * 打开选择证据图片的底部菜单，分别触发相册或相机流程。
   */
  private fun openPicker() {
    val sheet = ImagePickerBottomSheetFragment()
    sheet.setOnPickAlbum(ReportSupplier(this, 0) as () -> Unit)
    sheet.setOnPickCamera(ReportSupplier(this, 1) as () -> Unit)
    sheet.showSafely(supportFragmentManager, "ImagePicker")
  }

  /**
   * 检查读取照片权限后发起相册选取请求。
   */
  private fun pickImageFromAlbum() {
    // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES. Older versions need
    // READ_EXTERNAL_STORAGE.
    val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
      arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
    // When permission is already granted the picker opens at once; otherwise an explanation is
    // shown first and the result comes back as a Boolean callback.
    if (hasAllPermissions(perms)) {
      albumLauncher.launch("image/*")
    } else {
      permissionRequester.requestWithExplanation(
        this,
        supportFragmentManager,
        "需要读取照片权限",
        "将申请照片读取权限，用于选择举报图片。",
        perms,
        ReportCallback(this, 1) as (Boolean) -> Unit
      )
    }
  }

  /**
   * 请求相机权限并在授权后拍照。
   */
  private fun requestCameraPermission() {
    val perms = arrayOf(Manifest.permission.CAMERA)
    if (hasAllPermissions(perms)) {
      // TakePicturePreview takes no input, so null is passed.
      cameraLauncher.launch(null)
    } else {
      permissionRequester.requestWithExplanation(
        this,
        supportFragmentManager,
        "需要相机权限",
        "将申请相机权限，用于拍摄举报图片。",
        perms,
        ReportCallback(this, 2) as (Boolean) -> Unit
      )
    }
  }

  /** 判断指定的权限集合是否全部已授予 */
  private fun hasAllPermissions(perms: Array<String>): Boolean {
    // An empty array passes, returning true; the first missing permission returns false at once.
    for (p in perms) {
      if (checkSelfPermission(p) != android.content.pm.PackageManager.PERMISSION_GRANTED) return false
    }
    return true
  }

  /**
   * 读取相册返回的 Uri 并加入证据列表。
   */
  private fun addAttachmentFromUri(uri: Uri?) {
    // GetContent yields null when the user cancels, and then nothing is added.
    uri?.let { getViewModel().addAttachment(it) }
  }

  /**
   * 将相机返回的位图保存到缓存文件并加入证据列表。
   */
  private fun saveBitmapAttachment(bmp: Bitmap?) {
    // A null bitmap means the capture was cancelled.
    if (bmp == null) return
    val dir = cacheDir
    // The file goes in cacheDir, named from the current millisecond.
    val file = File(dir, "report_" + System.currentTimeMillis() + ".jpg")
    // use closes the stream even if compress throws. 95 is the JPEG quality, on a 0 to 100 scale.
    FileOutputStream(file).use { fos ->
      bmp.compress(Bitmap.CompressFormat.JPEG, 95, fos)
    }
    getViewModel().addAttachment(Uri.fromFile(file))
  }

  /**
   * Shows the attachment thumbnails and, while fewer than three are attached, one extra add tile
   * at the end. With 2 images getItemCount is 3 and position 2 is the add tile (TYPE_HEADER). With
   * 3 images the count is 3 and every position is an image.
   */
  class AttachmentAdapter(
    private val onAddClicked: () -> Unit,
    private val onDeleteClicked: (Int) -> Unit
  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by submit and never changed in place.
     */
    private var items: List<Uri> = emptyList()
    /** item 视图类型 */
    private var TYPE_ITEM = 0
    /** header 视图类型 */
    private val TYPE_HEADER = 1

    /** 图片数量不足 3 张时额外显示添加按钮 */
    override fun getItemCount(): Int = items.size + if (items.size < 3) 1 else 0
    /** 根据位置返回视图类型 */
    override fun getItemViewType(position: Int): Int = if (items.size < 3 && position == items.size) TYPE_HEADER else TYPE_ITEM

    /**
     * 创建图片或添加按钮 ViewHolder。
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // TYPE_HEADER is the add tile and TYPE_ITEM is an image thumbnail.
      return if (viewType == TYPE_HEADER) {
        val vb = ItemContactImageHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        HeaderVH(vb)
      } else {
        val vb = ItemContactImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ItemVH(vb)
      }
    }

    /**
     * 绑定证据条目或添加按钮，处理删除事件。
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // True exactly when the add tile is present after the images.
      val reserveForAdd = items.size < 3
      when (holder) {
        is HeaderVH -> {
          holder.vb.root.setOnClickListener(AttachmentClickListener(this, 1))
        }
        is ItemVH -> {
          // Image holders only occupy positions below items.size, because the add tile sits at
          // index items.size, so this index is in range.
          val uri = items[position]
          ImageLoader.load(holder.vb.ivImage, uri.toString())
          // The position is captured at bind time. submit calls notifyDataSetChanged, so after a
          // removal every holder rebinds with its new position.
          holder.vb.btnDelete.setOnClickListener(AttachmentPositionClickListener(this, position, 1))
          val lp = holder.itemView.layoutParams
          if (lp is RecyclerView.LayoutParams) {
            // With the add tile present every image gets 8dp. Without it the images get 6dp and
            // the last one 0dp, so the row ends flush. With 3 images, positions 0 and 1 get dp(6)
            // and position 2 gets 0.
            lp.marginEnd = if (reserveForAdd) dp(8) else if (position == items.size - 1) 0 else dp(6)
          }
        }
      }
    }

    /**
     * 使用新的数据集替换当前条目，并刷新 UI。
     */
    fun submit(newItems: List<Uri>) {
      // A full refresh is used because no diff is computed between the old and new lists.
      this.items = newItems
      notifyDataSetChanged()
    }

    /** 将 dp 转换为像素 */
    private fun dp(v: Int): Int = (v * Resources.getSystem().displayMetrics.density).toInt()

    inner class HeaderVH(val vb: ItemContactImageHeaderBinding) : RecyclerView.ViewHolder(vb.root)
    inner class ItemVH(val vb: ItemContactImageBinding) : RecyclerView.ViewHolder(vb.root)

    /**
     * Static hooks that take the adapter explicitly and call its private callbacks; the View
     * argument is not used.
     */
    companion object {
      @JvmStatic
      fun handleAddClick(adapter: AttachmentAdapter, v: View) = adapter.onAddClicked()

      @JvmStatic
      fun handleDeleteClick(adapter: AttachmentAdapter, position: Int, v: View) = adapter.onDeleteClicked(position)
    }
  }

  /**
   * 读取指定 Uri 的内容并转换为字节数组。
   */
  private fun readBytesFromUri(uri: Uri): ByteArray? {
    // Any exception, or openInputStream returning null, gives null, and submit treats that as a
    // failure to read.
    return try {
      contentResolver.openInputStream(uri)?.use { it.readBytes() }
    } catch (e: Exception) {
      null
    }
  }

  /**
   * 处理举报提交逻辑，校验目标信息与证据后上传。
   */
  private fun submit() {
    // All three target fields must be non-blank after trimming. Otherwise a toast is shown and
    // nothing is sent.
    val typeRaw = (targetType ?: "").trim()
    val idRaw = (targetId ?: "").trim()
    val nameRaw = (targetName ?: "").trim()
    if (typeRaw.isBlank() || idRaw.isBlank() || nameRaw.isBlank()) {
      ToastUtils.show(this, "缺少举报对象信息")
      return
    }
    // The description may be empty, and it is sent even when the description fields are hidden.
    val desc = binding.etDesc.text?.toString()?.trim().orEmpty()
    // Uses the ViewModel's current attachments, or none if no value has been set yet.
    val uris = getViewModel().attachments.value ?: emptyList()
    val byteList = ArrayList<ByteArray>()
    // Each image is read fully into memory on the calling thread. One unreadable image aborts the
    // whole submission, so nothing is sent.
    for (u in uris) {
      val b = readBytesFromUri(u)
      if (b == null) {
        ToastUtils.show(this, "读取图片失败")
        return
      }
      byteList.add(b)
    }
    getViewModel().submit(typeRaw, idRaw, nameRaw, desc, byteList)
  }

  /**
   * 举报原因类型 RecyclerView ViewHolder。
   */
  class ReportTypeVH(private val vb: ItemReportTypeBinding) : RecyclerView.ViewHolder(vb.root) {
    /**
     * 绑定举报类型数据并设置选中态。
     */
    fun bind(item: ReportTypeUi) {
      // Only the display state is set here; the click listener is attached in bindTypeHolder.
      vb.cbReason.isChecked = item.selected
      vb.root.isSelected = item.selected
      vb.tvReason.text = item.label
      vb.tvReason.setTextColor(if (item.selected) Color.parseColor("#574C4E") else Color.parseColor("#757575"))
    }
  }

  /**
   * Static entry points that take the activity as their first argument and call its private
   * methods or its ViewModel.
   */
  companion object {
    @JvmStatic
    fun onReportTypesChanged(a: ReportActivity, types: List<ReportTypeUi>?): Unit? = a.updateTypeSelection(types)

    @JvmStatic
    fun onAttachmentsChanged(a: ReportActivity, uris: List<Uri>?): Unit? = a.updateAttachments(uris)

    @JvmStatic
    fun onSubmitResult(a: ReportActivity, reportId: Long?): Unit? = a.handleSubmitResult(reportId)

    @JvmStatic
    fun onToastMessage(a: ReportActivity, msg: String?): Unit? = a.showMessage(msg)

    @JvmStatic
    fun createTypeHolder(a: ReportActivity, parent: ViewGroup): ReportTypeVH = a.createTypeViewHolder(parent)

    /**
     * The index is the adapter position captured when the delete button was bound.
     */
    @JvmStatic
    fun onAttachmentRemoved(a: ReportActivity, index: Int): Unit? = a.getViewModel().removeAt(index)

    @JvmStatic
    fun onAlbumPermissionResult(a: ReportActivity, granted: Boolean): Unit? {
      // When permission is denied only a toast is shown, and the picker is not opened.
      if (granted) a.albumLauncher.launch("image/*") else ToastUtils.show(a, "权限未授权")
      return Unit
    }

    @JvmStatic
    fun onCameraPermissionResult(a: ReportActivity, granted: Boolean): Unit? {
      if (granted) a.cameraLauncher.launch(null) else ToastUtils.show(a, "权限未授权")
      return Unit
    }

    @JvmStatic
    fun launchAlbumPicker(a: ReportActivity): Unit? = a.pickImageFromAlbum()

    @JvmStatic
    fun launchCameraPicker(a: ReportActivity): Unit? = a.requestCameraPermission()

    @JvmStatic
    fun onAddAttachmentClicked(a: ReportActivity): Unit? = a.openPicker()

    @JvmStatic
    fun onUriResult(a: ReportActivity, uri: Uri?) = a.addAttachmentFromUri(uri)

    @JvmStatic
    fun onBitmapResult(a: ReportActivity, bmp: Bitmap?) = a.saveBitmapAttachment(bmp)

    /**
     * 绑定举报类型数据，点击条目时选中该类型。
     */
    @JvmStatic
    fun bindTypeHolder(a: ReportActivity, holder: ReportTypeVH, item: ReportTypeUi, position: Int): Unit? {
      // The listener is set on every bind, so a recycled holder always acts on the item it now
      // shows.
      holder.bind(item)
      holder.itemView.setOnClickListener(MultiTargetClickListener2(4, a, item))
      return Unit
    }

    /**
     * Nothing here updates the list directly; the checked state shown comes from the next types
     * value observed.
     */
    @JvmStatic
    fun onTypeItemClicked(a: ReportActivity, item: ReportTypeUi, v: View) = a.getViewModel().selectType(item.type)
  }
}
