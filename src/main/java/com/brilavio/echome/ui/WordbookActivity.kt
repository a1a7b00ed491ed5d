/*
 * Shows a screen for picking wordbooks, turning the feature on or off, choosing a display mode,
 * uploading a wordbook file and saving. Each emitted WordbookState is drawn by render, which
 * redraws every view from scratch. Taps go through listener objects into the companion functions,
 * which call the view model, so changes come back only as new state. A picked file passes through
 * onFilePicked and handleWordbookFile, which check its extension and size before the bytes reach
 * the view model. One-shot messages and the finish request are reported back to the view model
 * once they have been acted on.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.base.CallbackDispatcher
import app.base.ItemFactory
import app.ui.listener.BoundFunction3
import app.ui.listener.WordbookClickListener
import app.ui.listener.WordbookItemClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityWordbookBinding
import com.brilavio.echome.databinding.ItemWordbookBinding
import com.brilavio.echome.network.model.WordbookItem
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.viewmodel.WordbookState
import com.brilavio.echome.ui.viewmodel.WordbookViewModel
import com.brilavio.echome.util.ToastUtils
import java.util.Locale

@Route(path = "/chat/wordbook", extras = 1)
class WordbookActivity : BaseActivity<ActivityWordbookBinding, WordbookViewModel>() {

    override fun bindingInflater(inflater: LayoutInflater): ActivityWordbookBinding = ActivityWordbookBinding.inflate(inflater)

    override fun getViewModel(): WordbookViewModel = ViewModelProvider(this)[WordbookViewModel::class.java]

    private lateinit var adapter: SimpleListAdapter<WordbookItem, WordbookVH>

    // Suppresses the switch listener while the UI is updated from state
    private var rendering = false
    private val allowedExts = setOf("txt", "md", "csv", "json", "xlsx", "docx")
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes. It is compared only after the whole file has been read
     * into memory.
     */
    private val maxUploadBytes = 2 * 1024 * 1024
    /**
     * This is registered during construction because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val fileLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument(), CallbackDispatcher(this, 16) as ActivityResultCallback<Uri?>)

    override fun initData() {
        super.initData()
        // Loaded data comes back only through the state observed in observeViewModel.
        getViewModel().load()
    }

    override fun setupViews() {
        super.setupViews()

        // render calls adapter.submit, so this lateinit field must be set before any state reaches
        // render, or it throws UninitializedPropertyAccessException.
        adapter = object :
            SimpleListAdapter<WordbookItem, WordbookVH>(ItemFactory(7) as (ViewGroup) -> WordbookVH, BoundFunction3(this, 4) as (WordbookVH, WordbookItem, Int) -> Unit){}

        binding.rvWordbooks.adapter = adapter
        binding.switchEnabled.setOnCheckedChangeListener { _, checked ->
            if (!rendering) getViewModel().setEnabled(checked)
        }
        binding.selectionHeader.setOnClickListener(WordbookClickListener(this, 1))
        binding.btnToggleList.setOnClickListener(WordbookClickListener(this, 2))
        binding.uploadCard.setOnClickListener(WordbookClickListener(this, 3))
        binding.btnModeMeaning.setOnClickListener(WordbookClickListener(this, 4))
        binding.btnModeOnly.setOnClickListener(WordbookClickListener(this, 5))
        binding.btnSave.setOnClickListener(WordbookClickListener(this, 0))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val state: LiveData<WordbookState> = getViewModel().state
        // LiveData gives a new observer its latest value, so a recreated activity redraws the
        // current state right away.
        state.observe(this) { uiState ->
            render(uiState)
        }
    }

    private fun render(state: WordbookState) {
        // Without this flag, setting isChecked here would fire the listener and send the same
        // value back through setEnabled.
        rendering = true
        binding.switchEnabled.isChecked = state.enabled
        rendering = false
        binding.tvMaxSelected.text = "最多选择 ${state.maxSelected} 个单词本  i"
        // Both labels use selectedIds.size, so 2 selected with a maximum of 3 shows "2/3".
        binding.tvSelectedTitle.text = "已选 ${state.selectedIds.size} 个单词本"
        binding.tvSelectedCount.text = "${state.selectedIds.size}/${state.maxSelected}"
        binding.rvWordbooks.visibility = if (state.expanded) View.VISIBLE else View.GONE
        // The arrow is turned 180 degrees while the list is shown.
        binding.btnToggleList.rotation = if (state.expanded) 180f else 0f
        adapter.submit(state.wordbooks)

        val upload = state.upload
        // The card is visible only while an upload is in the state; one progress value feeds both
        // the percent label and the bar.
        binding.uploadProgressCard.visibility = if (upload == null) View.GONE else View.VISIBLE
        if (upload != null) {
            binding.tvUploadName.text = "正在上传：${upload.filename}"
            binding.tvUploadProgress.text = "${upload.progress}%"
            binding.progressUpload.progress = upload.progress
        }

        applyDisplayMode(state.displayMode)
        // Disabling the button while saving blocks repeat save requests.
        binding.btnSave.isEnabled = !state.isSaving
        binding.btnSave.alpha = if (state.isSaving) 0.7f else 1f
        binding.btnSave.text = if (state.isSaving) "保存中..." else "保存设置"
        // The toast is shown first, then the view model is told it was shown.
        state.message?.let {
            ToastUtils.show(this, it)
            getViewModel().onMessageShown()
        }
        // The view model is told before finish() runs.
        if (state.finishAfterSave) {
            getViewModel().onFinishHandled()
            finish()
        }
    }

    /**
     * Any value other than "english_only" is drawn as the with-meaning mode. Passing 0 to
     * setBackgroundResource removes the background.
     */
    private fun applyDisplayMode(mode: String) {
        val englishOnly = mode == "english_only"
        binding.btnModeMeaning.setBackgroundResource(if (!englishOnly) R.drawable.bg_wordbook_segment_selected else 0)
        binding.btnModeOnly.setBackgroundResource(if (englishOnly) R.drawable.bg_wordbook_segment_selected else 0)
        binding.btnModeMeaning.setTextColor(Color.parseColor(if (!englishOnly) "#8B4D82" else "#A47BA1"))
        binding.btnModeOnly.setTextColor(Color.parseColor(if (englishOnly) "#8B4D82" else "#A47BA1"))
    }

    private fun openWordbookPicker() {
        // This MIME list is broad on purpose. handleWordbookFile rejects anything whose extension
        // is not in allowedExts.
        fileLauncher.launch(
            arrayOf(
                "text/plain",
                "text/*",
                "application/json",
                "text/csv",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/octet-stream",
            )
        )
    }

    private fun handleWordbookFile(uri: Uri) {
        // A blank name falls back to "wordbook.txt", which passes the extension check. A name with
        // no dot, such as "notes", becomes its own extension "notes" and is rejected.
        val displayName = queryDisplayName(uri).ifBlank { "wordbook.txt" }
        val ext = displayName.substringAfterLast('.').lowercase(Locale.ROOT)
        if (ext !in allowedExts) {
            ToastUtils.show(this, "上传失败：文件格式不支持，请上传 .txt / .csv / .xlsx 格式文件")
            return
        }

        // If the stream is null or reading throws, bytes becomes null, and both cases end in the
        // same read-failure toast.
        val bytes = runCatching {
            contentResolver.openInputStream(uri)?.use { it.readBytes() }
        }.getOrNull()
        if (bytes == null) {
            ToastUtils.show(this, "上传失败：文件读取失败")
            return
        }
        if (bytes.size > maxUploadBytes) {
            ToastUtils.show(this, "上传失败：文件不能超过 2MB")
            return
        }
        // The MIME type comes from the resolver, then from the extension, then falls back to a
        // generic binary type.
        val mimeType = contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            ?: "application/octet-stream"
        getViewModel().uploadWordbook(displayName, mimeType, bytes)
    }

    private fun queryDisplayName(uri: Uri): String {
        // A failed query, a missing column or an empty cursor all yield "", which the caller
        // replaces with its default name.
        return runCatching {
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0 && cursor.moveToFirst()) cursor.getString(index).orEmpty() else ""
                }
        }.getOrNull().orEmpty()
    }

    companion object {
        @JvmStatic
        fun createViewHolder(parent: ViewGroup): WordbookVH {
            return WordbookVH(
                ItemWordbookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        @JvmStatic
        fun bindItem(a: WordbookActivity, vh: WordbookVH, item: WordbookItem, position: Int): Unit? {
            vh.bind(item,position)
            vh.itemView.setOnClickListener(WordbookItemClickListener(a, item, 0))
            vh.vb.btnDelete.setOnClickListener(WordbookItemClickListener(a, item, 1))
            return Unit
        }

        @JvmStatic
        fun onFilePicked(a: WordbookActivity, uri: Uri?) {
            // OpenDocument returns null when the user cancels, so nothing happens then.
            uri ?: return
            a.handleWordbookFile(uri)
        }

        @JvmStatic
        fun onItemClick(a: WordbookActivity, item: WordbookItem, v: View) = a.getViewModel().toggleWordbook(item)

        @JvmStatic
        fun onItemActionClick(a: WordbookActivity, item: WordbookItem, v: View) = a.getViewModel().deleteWordbook(item)

        @JvmStatic
        fun onSaveClick(a: WordbookActivity, v: View) = a.getViewModel().save()

        @JvmStatic
        fun onExpandClick(a: WordbookActivity, v: View) = a.getViewModel().toggleExpanded()

        /**
         * The collapse click toggles the same flag as expand, so the result depends on the current
         * expanded state.
         */
        @JvmStatic
        fun onCollapseClick(a: WordbookActivity, v: View) = a.getViewModel().toggleExpanded()

        @JvmStatic
        fun onPickerClick(a: WordbookActivity, v: View) = a.openWordbookPicker()

        /**
         * These mode strings must match the "english_only" check in applyDisplayMode.
         */
        @JvmStatic
        fun onEnglishWithMeaningClick(a: WordbookActivity, v: View) = a.getViewModel().setDisplayMode("english_with_meaning")

        @JvmStatic
        fun onEnglishOnlyClick(a: WordbookActivity, v: View) = a.getViewModel().setDisplayMode("english_only")
    }
}
