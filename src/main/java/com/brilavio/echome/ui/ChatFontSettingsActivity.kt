/*
 * Edits how chat text is displayed: font size level, line spacing ratio, the action symbol label,
 * visibility and italics of action text, and the inner and outer action colors with opacity for
 * the AI and user sides. The view model owns a FontSettingsState, and every state it emits goes
 * through render, which rewrites every row on the screen. Each bottom-sheet dialog writes the
 * user's choices straight to the view model as they are made, so the rows behind an open sheet
 * update live. Saving is handed to the view model, and render reacts to its success flag or error
 * message. The color picker keeps its own HSV and alpha working copy and sends every edit to the
 * view model for the chosen target.
 */
package com.brilavio.echome.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import app.ui.listener.ViewClickRouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.listener.ChatFontCheckListener
import app.ui.listener.ChatFontSettingsClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityChatFontSettingsBinding
import com.brilavio.echome.databinding.DialogColorPickerBinding
import com.brilavio.echome.databinding.DialogFontRatioBinding
import com.brilavio.echome.databinding.DialogFontSizeBinding
import com.brilavio.echome.ui.viewmodel.ChatFontSettingsViewModel
import com.brilavio.echome.ui.viewmodel.FontSettingsState
import com.brilavio.echome.ui.widget.ColorGradientView
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils

@Route(path = "/chat/font_settings", extras = 1)
class ChatFontSettingsActivity :
    BaseActivity<ActivityChatFontSettingsBinding, ChatFontSettingsViewModel>() {

    /**
     * Filled by ARouter injection from the route extra "sid". It stays null when the extra is
     * absent and is passed to the view model's init as it is.
     */
    @Autowired(name = "sid")
    @JvmField
    var sid: String? = null

    /**
     * Injected the same way and read only by the font size dialog to load the avatar in its
     * preview.
     */
    @Autowired(name = "avatar")
    @JvmField
    var avatar: String? = null

    // ── 生命周期 ──────────────────────────────────────────────────────────────

    override fun getViewModel(): ChatFontSettingsViewModel =
        ViewModelProvider(this)[ChatFontSettingsViewModel::class.java]

    override fun bindingInflater(inflater: LayoutInflater): ActivityChatFontSettingsBinding =
        ActivityChatFontSettingsBinding.inflate(inflater)

    override fun initData() {
        super.initData()
        // Passes the possibly null sid on to the view model.
        getViewModel().init(sid)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission re-renders the whole screen, and render also inspects each emission for
        // the save-success and error events.
        getViewModel().state.observe(this) { render(it) }
    }

    override fun setupViews() {
        super.setupViews()
        // Populates the @Autowired fields sid and avatar from the route's extras.
        ARouter.getInstance().inject(this)
        // Each row gets a listener object built with this activity and a distinct index. The
        // companion functions at the bottom of the class are the entry points that open the
        // dialogs or update the view model.
        binding.rowFontSize.setOnClickListener(ChatFontSettingsClickListener(this, 0))
        binding.rowLineHeight.setOnClickListener(ChatFontSettingsClickListener(this, 1))
        binding.rowActionSymbol.setOnClickListener(ViewClickRouter(0))
        binding.switchActionInnerVisible.setOnCheckedChangeListener(ChatFontCheckListener(this, 0))
        binding.switchActionOuterVisible.setOnCheckedChangeListener(ChatFontCheckListener(this, 1))
        binding.switchActionInnerItalic.setOnCheckedChangeListener(ChatFontCheckListener(this, 2))
        binding.rowAiActionInner.setOnClickListener(ChatFontSettingsClickListener(this, 2))
        binding.rowUserActionInner.setOnClickListener(ChatFontSettingsClickListener(this, 3))
        binding.rowAiActionOuter.setOnClickListener(ChatFontSettingsClickListener(this, 4))
        binding.rowUserActionOuter.setOnClickListener(ChatFontSettingsClickListener(this, 5))
        binding.btnSave.setOnClickListener(ChatFontSettingsClickListener(this, 6))
    }

    // ── 状态渲染 ──────────────────────────────────────────────────────────────

    private fun render(state: FontSettingsState) {
        // 字体：固定显示系统默认
        binding.tvFontFamilyValue.text = "系统默认"

        // 字号级别
        val sizeLabel = when (state.fontSizeLevel) {
            "14" -> "14sp"
            "15" -> "15sp"
            "16" -> "标准"
            "17" -> "17sp"
            "18" -> "18sp"
            else -> "${state.fontSizeLevel}sp"
        }
        // For example, "16" shows the standard label, and an unlisted level such as "20" falls
        // through to "20sp". The arrow suffix is appended in every case.
        binding.tvFontSizeValue.text = "$sizeLabel  ›"

        // 行距
        val ratioLabel = "${state.fontRatio}%"
        // Only exactly 150 gets the default marker, so 180 renders as "180%" alone.
        val defaultMark = if (state.fontRatio == 150) "（默认）" else ""
        binding.tvLineHeightValue.text = "$ratioLabel$defaultMark  ›"

        // 动作符号
        binding.tvActionSymbolValue.text = when (state.actionSymbol) {
            "asterisks" -> "* *"
            "brackets" -> "【 】"
            else -> "（ ）"  // parentheses 或其他 fallback
        }

        // 开关
        binding.switchActionInnerVisible.isChecked = state.actionInnerVisible
        binding.switchActionOuterVisible.isChecked = state.actionOuterVisible
        binding.switchActionInnerItalic.isChecked = state.actionInnerItalic

        // AI 内层颜色
        if (state.aiActionInnerColor.isBlank()) {
            // A blank color means the action text follows the bubble, so the swatch is hidden, the
            // follow-bubble label is shown and the opacity text is cleared.
            binding.viewAiInnerColor.visibility = View.GONE
            binding.tvAiInnerColorHex.text = "跟随气泡"
            binding.tvAiInnerOpacity.text = ""
        } else {
            binding.viewAiInnerColor.visibility = View.VISIBLE
            // If the string fails to parse, the swatch stays visible with whatever background it
            // already had. The raw string and the opacity text are still shown.
            try {
                binding.viewAiInnerColor.setBackgroundColor(
                    Color.parseColor(state.aiActionInnerColor)
                )
            } catch (_: Exception) {
            }
            binding.tvAiInnerColorHex.text = state.aiActionInnerColor
            binding.tvAiInnerOpacity.text = "${state.aiActionInnerOpacity}%"
        }

        // User 内层颜色
        if (state.userActionInnerColor.isBlank()) {
            // The user inner row follows the same blank and parse-failure rules as the AI inner
            // row.
            binding.viewUserInnerColor.visibility = View.GONE
            binding.tvUserInnerColorHex.text = "跟随气泡"
            binding.tvUserInnerOpacity.text = ""
        } else {
            binding.viewUserInnerColor.visibility = View.VISIBLE
            try {
                binding.viewUserInnerColor.setBackgroundColor(
                    Color.parseColor(state.userActionInnerColor)
                )
            } catch (_: Exception) {
            }
            binding.tvUserInnerColorHex.text = state.userActionInnerColor
            binding.tvUserInnerOpacity.text = "${state.userActionInnerOpacity}%"
        }

        // AI 外层颜色
        if (state.aiActionOuterColor.isBlank()) {
            // The two outer rows repeat the same handling with their own color and opacity fields.
            binding.viewAiOuterColor.visibility = View.GONE
            binding.tvAiOuterColorHex.text = "跟随气泡"
            binding.tvAiOuterOpacity.text = ""
        } else {
            binding.viewAiOuterColor.visibility = View.VISIBLE
            try {
                binding.viewAiOuterColor.setBackgroundColor(
                    Color.parseColor(state.aiActionOuterColor)
                )
            } catch (_: Exception) {
            }
            binding.tvAiOuterColorHex.text = state.aiActionOuterColor
            binding.tvAiOuterOpacity.text = "${state.aiActionOuterOpacity}%"
        }

        // User 外层颜色
        if (state.userActionOuterColor.isBlank()) {
            binding.viewUserOuterColor.visibility = View.GONE
            binding.tvUserOuterColorHex.text = "跟随气泡"
            binding.tvUserOuterOpacity.text = ""
        } else {
            binding.viewUserOuterColor.visibility = View.VISIBLE
            try {
                binding.viewUserOuterColor.setBackgroundColor(
                    Color.parseColor(state.userActionOuterColor)
                )
            } catch (_: Exception) {
            }
            binding.tvUserOuterColorHex.text = state.userActionOuterColor
            binding.tvUserOuterOpacity.text = "${state.userActionOuterOpacity}%"
        }

        // 保存按钮与状态反馈
        binding.btnSave.isEnabled = !state.isLoading
        // While loading, the button is disabled, relabeled and dimmed to 0.6 alpha so a second
        // save cannot be started.
        binding.btnSave.text = if (state.isLoading) "保存中..." else "保存设置"
        binding.btnSave.alpha = if (state.isLoading) 0.6f else 1.0f

        // On success the toast is shown and onSaveSuccessHandled is called. RESULT_OK is then set
        // for the caller before the activity finishes.
        if (state.saveSuccess) {
            ToastUtils.show(this, "保存成功")
            getViewModel().onSaveSuccessHandled()
            setResult(RESULT_OK)
            finish()
        }

        // An error message is shown as a toast and reported back through onErrorHandled within the
        // same render pass.
        state.errorMessage?.let {
            ToastUtils.show(this, it)
            getViewModel().onErrorHandled()
        }
    }

    // ── 字号选择 ──────────────────────────────────────────────────────────────

    private fun showFontSizeDialog() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val dialogBinding = DialogFontSizeBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.behavior.isDraggable = true

        // Makes the Material bottom-sheet container transparent, so only the inflated layout's own
        // background is drawn.
        dialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)

        // Load avatar
        val avatarUrl = avatar?.trim()?.takeIf { it.isNotBlank() }
        // avatarUrl is null when avatar is null, empty or whitespace. It is passed to loadCircle
        // together with default_avatar.
        ImageLoader.loadCircle(dialogBinding.ivAvatar, avatarUrl, R.drawable.default_avatar)

        // 5 个等级: 14 | 15 | 标准(16) | 17 | 18
        val levels = listOf("14", "15", "16", "17", "18")
        // The labels are index-aligned with levels, so seek bar progress i corresponds to
        // levels[i] and tvLabels[i].
        val tvLabels = listOf(
            dialogBinding.tvSize14, dialogBinding.tvSize15,
            dialogBinding.tvSize16, dialogBinding.tvSize17, dialogBinding.tvSize18
        )

        // 从当前状态获取已选
        val current = getViewModel().state.value?.fontSizeLevel ?: "16"
        // The level falls back to "16" when the view model has no state yet.
        var selectedLevel = current
        // indexOf returns -1 for an unlisted level. For example, "20" gives -1, which is coerced
        // to 0, so the bar starts at the 14 position.
        val idx = levels.indexOf(selectedLevel).coerceIn(0, levels.size - 1)
        dialogBinding.seekBarFontSize.progress = idx

        // "standard" is accepted as an alias for 16, and a non-numeric level falls back to a 16f
        // preview. Only the label whose level equals size is colored and bolded.
        fun updateSizeUI(level: String) {
            val size = if (level == "standard") "16" else level
            dialogBinding.tvPreviewText.textSize = size.toFloatOrNull() ?: 16f
            tvLabels.forEachIndexed { i, tv ->
                val lvl = levels[i]
                val active = lvl == size
                tv.setTextColor(if (active) Color.parseColor("#8C738F") else Color.parseColor("#A1A1A1"))
                tv.paint.isFakeBoldText = active
            }
        }

        // The initial call uses selectedLevel, not idx. With "20" the preview renders at 20 while
        // no label is highlighted.
        updateSizeUI(selectedLevel)

        // The listener is attached after the initial progress is set, so opening the sheet does
        // not write to the view model.
        dialogBinding.seekBarFontSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The coercion keeps the index within the five levels even if the seek bar's max
                // is larger.
                val level = levels[progress.coerceIn(0, levels.size - 1)]
                updateSizeUI(level)
                getViewModel().setFontSizeLevel(level)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // 点击标签快速跳转
        tvLabels.forEachIndexed { i, tv ->
            tv.setOnClickListener {
                // SeekBar reports a change only when the value actually differs. The explicit
                // calls below therefore still run when the label already under the thumb is
                // tapped.
                dialogBinding.seekBarFontSize.progress = i
                val level = levels[i]
                updateSizeUI(level)
                getViewModel().setFontSizeLevel(level)
            }
        }

        dialog.show()
    }

    // ── 行距选择 ──────────────────────────────────────────────────────────────

    private fun showFontRatioDialog() {
        // Unlike the other two sheets, this one is built with the default bottom-sheet theme.
        val dialog = BottomSheetDialog(this)
        val dialogBinding = DialogFontRatioBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.behavior.isDraggable = true

        dialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)

        // The ratio defaults to 150 when no state has been emitted yet.
        val current = getViewModel().state.value?.fontRatio ?: 150

        // Only the check whose ratio equals selected is shown. A stored ratio outside 120, 150,
        // 180 and 200 leaves every check hidden.
        fun updateCheckState(selected: Int) {
            val entries = listOf(
                Pair(120, dialogBinding.ivCheck120),
                Pair(150, dialogBinding.ivCheck150),
                Pair(180, dialogBinding.ivCheck180),
                Pair(200, dialogBinding.ivCheck200)
            )
            entries.forEach { (ratio, check) ->
                check.visibility = if (ratio == selected) View.VISIBLE else View.GONE
            }
        }

        updateCheckState(current)

        val rows = listOf(
            Pair(120, dialogBinding.rowRatio120),
            Pair(150, dialogBinding.rowRatio150),
            Pair(180, dialogBinding.rowRatio180),
            Pair(200, dialogBinding.rowRatio200)
        )

        // The ratio is written to the view model before the check is moved and the sheet is
        // dismissed, so render updates the row right away.
        rows.forEach { (ratio, row) ->
            row.setOnClickListener {
                getViewModel().setFontRatio(ratio)
                updateCheckState(ratio)
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    // ══════════════════════════════════════════════════════════════════════════
    // 颜色选择器
    // ══════════════════════════════════════════════════════════════════════════

    /** 选择颜色/不透明度/跟随气泡 → 保存到 ViewModel */
    private fun showColorPickerDialog(target: ColorPickerTarget) {
        // The picker edits one target, chosen by ColorPickerTarget, and every change is pushed to
        // the view model as it happens.
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val db = DialogColorPickerBinding.inflate(layoutInflater)
        dialog.setContentView(db.root)
        dialog.behavior.isDraggable = true

        dialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)

        // The alpha bar starts with only the checkerboard. updateAlphaSliderGradient replaces it
        // once syncAllUI runs.
        db.seekBarAlpha.progressDrawable = createCheckerboardProgressDrawable()

        // ── 当前值 ────────────────────────────────────────────────────────────
        val s = getViewModel().state.value ?: FontSettingsState()
        var currentColorStr: String
        var currentOpacity: Int

        // Reads the stored color string and opacity that belong to the selected target.
        when (target) {
            ColorPickerTarget.AI_INNER -> {
                currentColorStr = s.aiActionInnerColor
                currentOpacity = s.aiActionInnerOpacity
            }
            ColorPickerTarget.USER_INNER -> {
                currentColorStr = s.userActionInnerColor
                currentOpacity = s.userActionInnerOpacity
            }
            ColorPickerTarget.AI_OUTER -> {
                currentColorStr = s.aiActionOuterColor
                currentOpacity = s.aiActionOuterOpacity
            }
            ColorPickerTarget.USER_OUTER -> {
                currentColorStr = s.userActionOuterColor
                currentOpacity = s.userActionOuterOpacity
            }
        }
        // A blank stored color opens the sheet in follow-bubble mode.
        var isFollowBubble = currentColorStr.isBlank()
        // A blank or unparsable string throws here, so "#333333" is used instead. It seeds the HSV
        // values and the gradient panel even in follow-bubble mode, which is where switching to
        // custom starts.
        val parsedInitColor = try {
            Color.parseColor(currentColorStr)
        } catch (_: Exception) {
            Color.parseColor("#333333")
        }

        // ── HSV 状态 ──────────────────────────────────────────────────────────
        val hsv = FloatArray(3)
        // colorToHSV yields hue in 0..360 and saturation and value in 0..1. Alpha comes from the
        // stored opacity, not from the parsed color.
        Color.colorToHSV(parsedInitColor, hsv)
        var curHue = hsv[0]
        var curSat = hsv[1]
        var curVal = hsv[2]
        var curAlpha = currentOpacity
        // Set around every programmatic write to a control, so the listeners below do not treat
        // those writes as user edits.
        var isUpdatingUI = false

        // ── 刷新所有 UI（颜色面板 + 选项行）────────────────────────────────────

        fun updateOptionUI() {
            // The two check marks are mutually exclusive, and the color panel is visible only in
            // custom mode.
            db.ivCheckFollow.visibility =
                if (isFollowBubble) View.VISIBLE else View.GONE
            db.ivCheckCustom.visibility =
                if (!isFollowBubble) View.VISIBLE else View.GONE
            db.layoutColorPanel.visibility =
                if (!isFollowBubble) View.VISIBLE else View.GONE
        }

        // Rebuilds an opaque color from the current HSV values and refreshes every control except
        // the one named by changed. It always writes the result to the view model.
        fun syncAllUI(changed: String) {
            val currentARGB = Color.HSVToColor(floatArrayOf(curHue, curSat, curVal))
            // The hex string drops alpha, because opacity is stored separately as curAlpha.
            val hex = colorToHex(currentARGB)

            // The hex field holds the digits without "#". The guard stops afterTextChanged from
            // re-parsing this write.
            if (changed != "hex") {
                isUpdatingUI = true; db.etHexColor.setText(hex.replace("#", "")); isUpdatingUI =
                    false
            }
            if (changed != "hue") {
                // The hue is truncated for the slider, so 210.7 becomes progress 210.
                isUpdatingUI = true; db.seekBarHue.progress = curHue.toInt(); isUpdatingUI = false
            }
            if (changed != "alpha") {
                isUpdatingUI = true; db.seekBarAlpha.progress = curAlpha; isUpdatingUI = false
            }

            updateAlphaSliderGradient(db, hex)
            updateThumbColor(db, currentARGB)
            // The color and opacity are written together, so even a drag on the gradient panel
            // re-sends the unchanged opacity.
            syncColorToViewModel(target, hex, curAlpha)
        }

        // ── 初始化 ────────────────────────────────────────────────────────────

        updateOptionUI()

        // 跟随当前气泡
        db.rowFollowBubble.setOnClickListener {
            // Acts only when mode actually changes. Clearing writes an empty color and leaves the
            // stored opacity as it is.
            if (!isFollowBubble) {
                isFollowBubble = true
                updateOptionUI()
                clearColorToFollowBubble(target)
            }
        }

        // 自定义颜色
        db.rowCustomColor.setOnClickListener {
            // Switching to custom immediately pushes the current HSV color and opacity to the view
            // model through syncAllUI("init").
            if (isFollowBubble) {
                isFollowBubble = false
                updateOptionUI()
                syncAllUI("init")
            }
        }

        // ── 渐变面板 ──────────────────────────────────────────────────────────

        val gv = db.viewColorGradient
        initHueSliderGradient(db)
        // View.post defers this until the view is attached. The panel is then set to the initial
        // color, and a full sync runs only in custom mode.
        gv.post {
            gv.setColor(parsedInitColor)
            if (!isFollowBubble) syncAllUI("init")
        }

        // Picks on the gradient panel replace hue, saturation and value. The alpha argument is
        // ignored, so opacity changes only through the alpha slider.
        gv.listener = object : ColorGradientView.OnColorSelectedListener {
            override fun onColorSelected(h: Float, s: Float, v: Float, a: Int) {
                curHue = h; curSat = s; curVal = v
                syncAllUI("gradient")
            }
        }

        // ── Hue 滑块（渐变色）────────────────────────────────────────────────

        db.seekBarHue.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, p: Int, fromUser: Boolean) {
                // Only user drags count. Setting gv.hue keeps the gradient panel in step with the
                // slider before everything else syncs.
                if (fromUser && !isUpdatingUI) {
                    curHue = p.toFloat()
                    gv.hue = curHue
                    syncAllUI("hue")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // ── Alpha 滑块（渐变 + 格子图）───────────────────────────────────────

        db.seekBarAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, p: Int, fromUser: Boolean) {
                if (fromUser && !isUpdatingUI) {
                    // The slider progress is stored directly as the opacity that syncAllUI sends
                    // to the view model.
                    curAlpha = p; syncAllUI("alpha")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // ── HEX 输入框 ───────────────────────────────────────────────────────

        db.etHexColor.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text written by syncAllUI is skipped through the isUpdatingUI guard.
                if (!isUpdatingUI) {
                    val h = s.toString().trim()
                    // Only exactly six hex digits are accepted. While a value is half typed, or if
                    // it includes "#", the previous color stays in effect.
                    if (h.matches(Regex("^[0-9A-Fa-f]{6}$"))) {
                        try {
                            val c = Color.parseColor("#$h")
                            val tmp = FloatArray(3)
                            Color.colorToHSV(c, tmp)
                            curHue = tmp[0];
                            curSat = tmp[1];
                            curVal = tmp[2]
                            gv.setColor(c)
                            // Passing "hex" keeps syncAllUI from rewriting the field the user is
                            // typing in.
                            syncAllUI("hex")
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        })

        // ── 显示 ──────────────────────────────────────────────────────────────

        dialog.show()
    }

    /** 更新 Alpha 滑块渐变为指定颜色（从透明到该颜色） */
    private fun updateAlphaSliderGradient(
        db: DialogColorPickerBinding,
        hexColor: String
    ) {
        // hexColor comes from colorToHex, so it is always a "#RRGGBB" string. The try guards any
        // other caller.
        try {
            val baseColor = Color.parseColor(hexColor)
            // Runs from a fully transparent version of the same RGB to the opaque color. For
            // example, "#3366CC" fades from 0x003366CC to 0xFF3366CC across the bar.
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.argb(
                        0,
                        Color.red(baseColor),
                        Color.green(baseColor),
                        Color.blue(baseColor)
                    ),
                    baseColor
                )
            ).apply { cornerRadius = 28f }

            // The gradient is stacked over the checkerboard so partial transparency shows the
            // pattern. A new LayerDrawable is built on every sync.
            db.seekBarAlpha.progressDrawable = LayerDrawable(
                arrayOf(
                    createCheckerboardDrawable(),
                    gradient
                )
            )
        } catch (_: Exception) {
        }
    }

    /** 更新 Thumb 显示的色块颜色 */
    private fun updateThumbColor(db: DialogColorPickerBinding, color: Int) {
        // The size is in raw pixels, not dp, with a 3 px white ring added by setStroke.
        val dim = 22  // px
        fun makeThumb(c: Int) = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(c)
            setStroke(3, Color.WHITE)
            setSize(dim, dim)
        }
        // Both thumbs get a fresh oval filled with the current opaque color.
        db.seekBarHue.thumb = makeThumb(color)
        db.seekBarAlpha.thumb = makeThumb(color)
    }

    /** 选择"跟随气泡" → 清除颜色 */
    private fun clearColorToFollowBubble(target: ColorPickerTarget) {
        // An empty string is what render treats as following the bubble.
        when (target) {
            ColorPickerTarget.AI_INNER -> getViewModel().setAiActionInnerColor("")
            ColorPickerTarget.USER_INNER -> getViewModel().setUserActionInnerColor("")
            ColorPickerTarget.AI_OUTER -> getViewModel().setAiActionOuterColor("")
            ColorPickerTarget.USER_OUTER -> getViewModel().setUserActionOuterColor("")
        }
    }

    /**
     * Each branch sets the color and opacity for one target, in that order.
     */
    private fun syncColorToViewModel(target: ColorPickerTarget, hex: String, opacity: Int) {
        when (target) {
            ColorPickerTarget.AI_INNER -> {
                getViewModel().setAiActionInnerColor(hex); getViewModel().setAiActionInnerOpacity(opacity)
            }
            ColorPickerTarget.USER_INNER -> {
                getViewModel().setUserActionInnerColor(hex); getViewModel().setUserActionInnerOpacity(opacity)
            }
            ColorPickerTarget.AI_OUTER -> {
                getViewModel().setAiActionOuterColor(hex); getViewModel().setAiActionOuterOpacity(opacity)
            }
            ColorPickerTarget.USER_OUTER -> {
                getViewModel().setUserActionOuterColor(hex); getViewModel().setUserActionOuterOpacity(opacity)
            }
        }
    }

    /**
     * Masks off alpha before formatting. For example, 0x803366CC becomes "#3366CC".
     */
    private fun colorToHex(color: Int): String =
        String.format("#%06X", 0xFFFFFF and color)

    /** 创建 8×8 格子图（浅灰 + 白色交替），用作 Alpha 滑块底部 */
    private fun createCheckerboardDrawable(): Drawable {
        // Builds a 16×16 bitmap of four 8 px squares, with the light-gray squares on one diagonal
        // and the white squares on the other.
        val size = 8
        val bmp = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val dark = Paint().apply { color = Color.rgb(235, 235, 235) }
        val light = Paint().apply { color = Color.rgb(255, 255, 255) }
        canvas.drawRect(0f, 0f, size.toFloat(), size.toFloat(), dark)
        canvas.drawRect(size.toFloat(), size.toFloat(), (size * 2f), (size * 2f), dark)
        canvas.drawRect(size.toFloat(), 0f, (size * 2f), size.toFloat(), light)
        canvas.drawRect(0f, size.toFloat(), size.toFloat(), (size * 2f), light)
        // REPEAT on both axes tiles the 16 px pattern across the whole bar.
        return BitmapDrawable(resources, bmp).apply {
            setTileModeX(android.graphics.Shader.TileMode.REPEAT)
            setTileModeY(android.graphics.Shader.TileMode.REPEAT)
        }
    }

    /**
     * Wraps the checkerboard in a one-layer LayerDrawable to use as the alpha bar's starting
     * progress drawable.
     */
    private fun createCheckerboardProgressDrawable(): LayerDrawable =
        LayerDrawable(arrayOf(createCheckerboardDrawable()))

    /** 初始化 Hue 滑块的渐变色（彩虹色带） */
    private fun initHueSliderGradient(db: DialogColorPickerBinding) {
        // The band starts and ends with red because hue 0 and hue 360 are the same color.
        // GradientDrawable spaces the nine stops evenly from left to right.
        val rainbowColors = intArrayOf(
            Color.RED, Color.parseColor("#FF6B00"), Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.parseColor("#B000FF"), Color.parseColor("#FF00E5"),
            Color.RED
        )
        val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, rainbowColors).apply {
            cornerRadius = 28f
        }
        db.seekBarHue.progressDrawable = gradient
    }

    companion object {
        @JvmStatic
        fun onFontSizeClick(a: ChatFontSettingsActivity, v: View) = a.showFontSizeDialog()

        @JvmStatic
        fun onLineHeightClick(a: ChatFontSettingsActivity, v: View) = a.showFontRatioDialog()

        @JvmStatic
        fun onAiInnerColorClick(a: ChatFontSettingsActivity, v: View) = a.showColorPickerDialog(ColorPickerTarget.AI_INNER)

        @JvmStatic
        fun onUserInnerColorClick(a: ChatFontSettingsActivity, v: View) = a.showColorPickerDialog(ColorPickerTarget.USER_INNER)

        @JvmStatic
        fun onAiOuterColorClick(a: ChatFontSettingsActivity, v: View) = a.showColorPickerDialog(ColorPickerTarget.AI_OUTER)

        @JvmStatic
        fun onUserOuterColorClick(a: ChatFontSettingsActivity, v: View) = a.showColorPickerDialog(ColorPickerTarget.USER_OUTER)

        /**
         * Save only starts the request. The outcome comes back through state and is handled in
         * render.
         */
        @JvmStatic
        fun onSaveClick(a: ChatFontSettingsActivity, v: View) = a.getViewModel().save()

        @JvmStatic
        fun onActionSymbolRowClick(v: View) {
            // 点击无操作
        }

        /**
         * The three switch handlers pass the new checked value straight to the matching view model
         * setter.
         */
        @JvmStatic
        fun onInnerVisibleChanged(a: ChatFontSettingsActivity, button: CompoundButton, isChecked: Boolean) =
            a.getViewModel().setActionInnerVisible(isChecked)

        @JvmStatic
        fun onOuterVisibleChanged(a: ChatFontSettingsActivity, button: CompoundButton, isChecked: Boolean) =
            a.getViewModel().setActionOuterVisible(isChecked)

        @JvmStatic
        fun onInnerItalicChanged(a: ChatFontSettingsActivity, button: CompoundButton, isChecked: Boolean) =
            a.getViewModel().setActionInnerItalic(isChecked)
    }
}
