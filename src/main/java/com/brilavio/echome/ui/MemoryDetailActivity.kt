/*
 * Shows one memory's title and content on a notebook page whose colour tone can be switched, and
 * lets the user place up to five stickers on top of it. setupViews injects the routed extras,
 * wires the buttons, and applies the incoming colour without a server sync. It then restores saved
 * stickers once the sticker layer's posted runnable runs. Every colour change goes through
 * selectColor, which updates the background, the button highlight, the tone and the content
 * underline, and it calls the view model only for button clicks. Sticker state is stored as JSON
 * in shared preferences under a key derived from mid. Most changes save it at once, transforms
 * save it after 120 ms, and onPause flushes it; the companion functions are static entry points
 * that take the activity as their first argument.
 */
package com.brilavio.echome.ui

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LineBackgroundSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.edit
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.listener.BoundFunction1
import app.ui.listener.BoundFunction2
import app.ui.listener.MemoryDetailClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityMemoryDetailBinding
import com.brilavio.echome.ui.dialog.StickerPickerBottomSheetFragment
import com.brilavio.echome.ui.viewmodel.MemoryViewModel
import com.brilavio.echome.ui.widget.StickerItemView
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import java.util.UUID
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reached through ARouter at this path; the fields below are filled from extras of the same names
 * only once setupViews calls inject.
 */
@Route(path = "/chat/memory_detail", extras = 1)
class MemoryDetailActivity : BaseActivity<ActivityMemoryDetailBinding, MemoryViewModel>() {

    /**
     * Memory id; it builds the sticker preference key, and a blank value skips the colour sync.
     */
    @JvmField
    @Autowired(name = "mid")
    var mid: String? = null

    @JvmField
    @Autowired(name = "title")
    var memoryTitle: String? = null

    @JvmField
    @Autowired(name = "content")
    var memoryContent: String? = null

    /**
     * Not shown on screen; sent back unchanged with every colour update.
     */
    @JvmField
    @Autowired(name = "is_important")
    var isImportant: Boolean = false

    /**
     * Colour key as in NotebookColor.key; a blank or unknown key falls back to DEFAULT.
     */
    @JvmField
    @Autowired(name = "color")
    var color: String? = null

    /**
     * Passed through unchanged to updateMemoryColor.
     */
    @JvmField
    @Autowired(name = "image")
    var image: String? = null

    override fun bindingInflater(inflater: LayoutInflater): ActivityMemoryDetailBinding =
        ActivityMemoryDetailBinding.inflate(inflater)

    /**
     * ViewModelProvider returns the same instance for this activity on each call, so calling this
     * repeatedly does not create new view models.
     */
    override fun getViewModel(): MemoryViewModel =
        ViewModelProvider(this)[MemoryViewModel::class.java]

    /**
     * solid fills the root, the title bar and the status bar; overlay tints the page image;
     * underline colours the lines under the content.
     */
    data class Tone(
        @ColorInt val solid: Int,
        @ColorInt val overlay: Int,
        @ColorInt val underline: Int
    )

    /**
     * Persisted form of one sticker. Gson maps fields by name, so renaming a field stops
     * previously saved JSON from restoring it. x and y are view positions inside the sticker
     * layer.
     */
    data class StickerState(
        val id: String,
        val res: Int,
        val x: Float,
        val y: Float,
        val scale: Float,
        val rotation: Float,
        val flipped: Boolean,
        val isCover: Boolean
    )

    /**
     * The linked map keeps the DEFAULT to YELLOW order; it is empty until setupViews fills it, so
     * applySelectionUi changes nothing before that.
     */
    private val colorButtons = linkedMapOf<NotebookColor, ImageView>()
    private var selectedColor: NotebookColor = NotebookColor.DEFAULT

    /**
     * Plain image for each colour button; it is also the base layer of the selected-state
     * drawable.
     */
    private val colorButtonRes: Map<NotebookColor, Int> = mapOf(
        NotebookColor.DEFAULT to R.mipmap.lbl_sticker_color1,
        NotebookColor.RED to R.mipmap.lbl_sticker_color2,
        NotebookColor.GREEN to R.mipmap.lbl_sticker_color3,
        NotebookColor.BLUE to R.mipmap.lbl_sticker_color4,
        NotebookColor.YELLOW to R.mipmap.lbl_sticker_color5
    )


    /**
     * Each overlay is its solid colour at alpha 0x33 (about 20%), so the page image is only
     * lightly tinted.
     */
    private val tones: Map<NotebookColor, Tone> = mapOf(
        NotebookColor.DEFAULT to Tone(Color.parseColor("#F4EDEE"), Color.parseColor("#33F4EDEE"), Color.parseColor("#C9C9C9")),
        NotebookColor.RED to Tone(Color.parseColor("#FAD1D8"), Color.parseColor("#33FAD1D8"), Color.parseColor("#E27878")),
        NotebookColor.GREEN to Tone(Color.parseColor("#DDE9D8"), Color.parseColor("#33DDE9D8"), Color.parseColor("#5BAE7A")),
        NotebookColor.BLUE to Tone(Color.parseColor("#DCE6FF"), Color.parseColor("#33DCE6FF"), Color.parseColor("#6D86DA")),
        NotebookColor.YELLOW to Tone(Color.parseColor("#FFF1D6"), Color.parseColor("#33FFF1D6"), Color.parseColor("#E2B24E"))
    )

    private val gson = Gson()
    /**
     * Enforced when opening the picker, on each pick and on restore, where extra saved entries are
     * dropped.
     */
    private val maxStickersPerMemory = 5
    private var selectedSticker: StickerItemView? = null
    /**
     * Holds only the latest delayed save; every new save cancels it, so an older snapshot cannot
     * overwrite a newer one.
     */
    private var saveStickersJob: Job? = null

    override fun setupViews() {
        super.setupViews()

        // Must run before the memory fields are read below; otherwise they are still null or
        // false.
        ARouter.getInstance().inject(this)

        binding.tvCenterTitle.text = "记忆详情"
        binding.tvTitle.text = memoryTitle.orEmpty()
        binding.tvContent.text = memoryContent.orEmpty()

        // btn_tags：点击打开贴纸库
        binding.btnTags.setOnClickListener(MemoryDetailClickListener(this, 0))

        // Tapping empty space on the page or the layer clears the sticker selection.
        binding.notebookContainer.setOnClickListener { selectSticker(null) }
        binding.stickerLayer.setOnClickListener { selectSticker(null) }

        colorButtons[NotebookColor.DEFAULT] = binding.btnColorDefault
        colorButtons[NotebookColor.RED] = binding.btnColorRed
        colorButtons[NotebookColor.GREEN] = binding.btnColorGreen
        colorButtons[NotebookColor.BLUE] = binding.btnColorBlue
        colorButtons[NotebookColor.YELLOW] = binding.btnColorYellow

        binding.btnColorDefault.setOnClickListener { selectColor(NotebookColor.DEFAULT, true) }
        binding.btnColorRed.setOnClickListener { selectColor(NotebookColor.RED, true) }
        binding.btnColorGreen.setOnClickListener { selectColor(NotebookColor.GREEN, true) }
        binding.btnColorBlue.setOnClickListener { selectColor(NotebookColor.BLUE, true) }
        binding.btnColorYellow.setOnClickListener { selectColor(NotebookColor.YELLOW, true) }

        // Passing false applies the stored colour without echoing it back to the server.
        selectColor(parseColorKey(color) ?: NotebookColor.DEFAULT, false)

        // Posted, so restoration runs after this setup pass rather than inside it.
        binding.stickerLayer.post {
            restoreStickers()
        }
    }

    /**
     * selectedColor is the value onSaveInstanceState stores, so it is set first.
     */
    private fun selectColor(selected: NotebookColor, syncServer: Boolean) {
        selectedColor = selected
        binding.ivNotebookBg.setImageResource(selected.bgRes)
        applySelectionUi(selected)
        applyTone(selected)

        if (syncServer) {
            syncColorToServer(selected)
        }
    }


    /**
     * Rebuilds the text from memoryContent on every tone change, replacing the earlier span. One
     * span covers the whole text, so every wrapped line gets its own underline. At density 2.0 the
     * line is 2 px thick and sits 4 px below the baseline.
     */
    private fun applyContentUnderline(underlineColor: Int) {
        val raw = memoryContent.orEmpty()
        val spannable = SpannableString(raw)
        // Empty content gets no span and no underline.
        if (raw.isNotEmpty()) {
            val thicknessPx = dpToPx(1f).toFloat()
            val yOffsetPx = dpToPx(2f).toFloat()
            spannable.setSpan(
                FullWidthUnderlineSpan(underlineColor, thicknessPx, yOffsetPx),
                0,
                raw.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvContent.text = spannable
    }

    /**
     * All five colours have a tone, so the early return only guards the map lookup.
     */
    private fun applyTone(selected: NotebookColor) {
        val tone = tones[selected] ?: return

        binding.root.setBackgroundColor(tone.solid)
        binding.titleBar.setBackgroundColor(tone.solid)

        // SRC_ATOP tints only the opaque pixels of the page image, which keeps its transparent
        // areas clear.
        binding.ivPageBg.setColorFilter(tone.overlay, PorterDuff.Mode.SRC_ATOP)

        applyContentUnderline(tone.underline)

        window.statusBarColor = tone.solid

        // Requests dark status-bar icons, to suit the light solid tones.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Called for each laid-out line the span covers; it draws a line across the full paragraph
     * width from left to right, not just under the glyphs.
     */
    class FullWidthUnderlineSpan(
        private val color: Int,
        private val thicknessPx: Float,
        private val yOffsetPx: Float
    ) : LineBackgroundSpan {
        override fun drawBackground(
            canvas: Canvas,
            paint: Paint,
            left: Int,
            right: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence,
            start: Int,
            end: Int,
            lnum: Int
        ) {
            // The Paint is shared with text drawing, so its colour, style and width are saved here
            // and restored afterwards.
            val oldColor = paint.color
            val oldStyle = paint.style
            val oldWidth = paint.strokeWidth

            paint.color = color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = thicknessPx

            // For example, baseline 40 with a 4 px offset draws at y = 44.
            val y = baseline + yOffsetPx
            canvas.drawLine(left.toFloat(), y, right.toFloat(), y, paint)

            paint.color = oldColor
            paint.style = oldStyle
            paint.strokeWidth = oldWidth
        }
    }

    private fun applySelectionUi(selected: NotebookColor) {
        for ((color, view) in colorButtons) {
            val isSelected = color == selected
            view.alpha = if (isSelected) 1f else 0.65f
            view.scaleX = if (isSelected) 1.03f else 1f
            view.scaleY = if (isSelected) 1.03f else 1f

            // A button with no mapped image keeps its current drawable but still gets the alpha
            // and scale change.
            val res = colorButtonRes[color] ?: continue
            if (isSelected) {
                view.setImageDrawable(buildSelectedDrawable(res))
            } else {
                view.setImageDrawable(AppCompatResources.getDrawable(this, res))
            }
        }
    }

    /**
     * Stacks the button image, a grey 3 dp rounded outline and, if the resource loads, a white
     * check mark.
     */
    private fun buildSelectedDrawable(@DrawableRes resId: Int): LayerDrawable {
        // A transparent fallback keeps the layer list valid if the image cannot be loaded.
        val base: Drawable = AppCompatResources.getDrawable(this, resId) ?: ColorDrawable(Color.TRANSPARENT)
        val outline = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.TRANSPARENT)
            cornerRadius = dpToPx(16f).toFloat()
            setStroke(dpToPx(3f), Color.parseColor("#9B9B9B"))
        }
        val check = AppCompatResources.getDrawable(this, R.drawable.ic_item_check_white)
        val layers = mutableListOf(base, outline)
        if (check != null) layers.add(check)

        return LayerDrawable(layers.toTypedArray()).apply {
            val maxW = dpToPx(69f)
            val maxH = dpToPx(41f)
            val checkW = dpToPx(16f)
            // Centres a 16 dp check inside a fixed 69 by 41 dp box, not the real button size. At
            // density 2.0: (138 - 32) / 2 = 53 px horizontally and (82 - 32) / 2 = 25 px
            // vertically.
            val insetX = ((maxW - checkW) / 2f).toInt().coerceAtLeast(0)
            val insetY = ((maxH - checkW) / 2f).toInt().coerceAtLeast(0)
            // The check mark is the third layer when present
            if (check != null) setLayerInset(2, insetX, insetY, insetX, insetY)
        }
    }

    /**
     * Rounds to the nearest pixel: 1 dp at density 2.625 gives 3.125, which becomes 3.
     */
    private fun dpToPx(dp: Float): Int {
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Trims the key, then matches it exactly and case-sensitively: "red" finds RED but "Red" gives
     * null.
     */
    private fun parseColorKey(raw: String?): NotebookColor? {
        val key = raw?.trim().orEmpty()
        if (key.isBlank()) return null
        return NotebookColor.entries.firstOrNull { it.key == key }
    }

    /**
     * A null or blank mid gives the same key for every such memory.
     */
    private fun prefsKey(): String = "memory_stickers_${mid?.trim().orEmpty()}"

    /**
     * Nothing changes for a missing key, unreadable JSON or an empty list. Otherwise the layer is
     * cleared first so stickers are not duplicated, and only the first five entries are re-added
     * in saved order.
     */
    private fun restoreStickers() {
        val key = prefsKey()
        val raw = Prefs.sp.getString(key, "") as String
        if (raw.isBlank()) return

        val type = object : TypeToken<List<StickerState>>() {}.type
        val list: List<StickerState> = try {
            // The list's element type comes from the TypeToken; the cast only checks that the
            // result is a List.
            @Suppress("UNCHECKED_CAST")
            (gson.fromJson<Any>(raw, type) as? List<StickerState>).orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
        if (list.isEmpty()) return

        val restored = if (list.size > maxStickersPerMemory) list.take(maxStickersPerMemory) else list
        binding.stickerLayer.removeAllViews()
        for (st in restored) {
            addSticker(st.res, st)
        }
        selectSticker(null)
    }

    /**
     * The snapshot is taken now, so a delayed write stores positions as they were at this call.
     * Child order is the stacking order, and restore re-adds stickers in that same order.
     */
    private fun scheduleSaveStickers(delayMs: Long) {
        val key = prefsKey()
        val states = (0 until binding.stickerLayer.childCount)
            .mapNotNull { binding.stickerLayer.getChildAt(it) as? StickerItemView }
            .mapNotNull { v ->
                if (v.stickerResId == 0) null else StickerState(
                    id = v.stickerId,
                    res = v.stickerResId,
                    x = v.x,
                    y = v.y,
                    scale = v.stickerScale,
                    rotation = v.rotation,
                    flipped = v.isFlipped,
                    isCover = v.isCover
                )
            }

        // With no delay, any pending write is cancelled and the write happens synchronously on the
        // calling thread.
        if (delayMs <= 0L) {
            saveStickersJob?.cancel()
            val json = gson.toJson(states)
            Prefs.sp.edit { putString(key, json) }
            return
        }

        saveStickersJob?.cancel()
        // lifecycleScope cancels this job when the activity is destroyed; onPause has already
        // flushed a save by then.
        saveStickersJob = lifecycleScope.launch {
            delay(delayMs)
            // Serialization runs on the Default dispatcher; the preference write resumes on the
            // launching dispatcher.
            val json = withContext(Dispatchers.Default) { gson.toJson(states) }
            Prefs.sp.edit { putString(key, json) }
        }
    }

    /**
     * Sends the whole memory with only the colour key changed; nothing is sent without a non-blank
     * id.
     */
    private fun syncColorToServer(selected: NotebookColor) {
        val memoryId = mid?.trim().orEmpty()
        if (memoryId.isBlank()) return
        getViewModel().updateMemoryColor(
            memoryId,
            memoryTitle.orEmpty(),
            memoryContent.orEmpty(),
            isImportant,
            selected.key,
            image
        )
    }

    /**
     * Runs after setupViews and replaces the colour taken from the extras with the saved one,
     * without a server sync.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val key = savedInstanceState.getString("selected_color")
        val selected = parseColorKey(key)
        if (selected != null) {
            selectColor(selected, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("selected_color", selectedColor.key)
    }

    /**
     * Flushes sticker state immediately so a pending 120 ms save is not lost when the activity
     * leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        scheduleSaveStickers(0L)
    }

    /**
     * A null state means a new sticker with a fresh UUID, centred and selected; a non-null state
     * restores a saved sticker unselected.
     */
    private fun addSticker(res: Int, state: StickerState?) {
        val layer = binding.stickerLayer
        val defaultSize = dpToPx(146f)

        val iv = StickerItemView(this).apply {
            stickerId = state?.id ?: UUID.randomUUID().toString()
            setStickerRes(res)
            layoutParams = FrameLayout.LayoutParams(defaultSize, defaultSize)

            onSelect = { sticker -> onStickerClicked(this@MemoryDetailActivity, sticker) }
            onDelete = BoundFunction1(1, this@MemoryDetailActivity, layer) as (StickerItemView) -> Unit
            onSetCover = BoundFunction2(this@MemoryDetailActivity, 0) as (StickerItemView, Boolean) -> Unit
            onTransformEnd = { sticker -> onStickerTransformEnd(this@MemoryDetailActivity, sticker) }
        }

        layer.addView(iv)
        // A new or restored sticker goes to the top of the stack, so re-adding in saved order
        // rebuilds the saved stacking.
        iv.bringToFront()

        // Position, scale, flip, rotation and cover are applied after addView so the view is
        // already in the layer.
        if (state != null) {
            iv.x = state.x
            iv.y = state.y
            iv.setStickerScale(state.scale, false)
            iv.isFlipped = state.flipped
            iv.rotation = state.rotation
            iv.isCover = state.isCover
            iv.setSelectedUi(false)
        } else {
            // Centres the sticker: a 1080 px layer with 146 dp at density 3.0 (438 px) gives x =
            // 321. A layer narrower than the sticker clamps to 0.
            val x = (layer.width - defaultSize) / 2f
            val y = (layer.height - defaultSize) / 2f
            iv.x = max(0f, x)
            iv.y = max(0f, y)
            iv.isCover = false
            selectSticker(iv)
            // A new sticker is saved at once instead of waiting for onPause.
            scheduleSaveStickers(0L)
        }
    }

    /**
     * Selecting the current target again does nothing; null clears the highlight on every sticker.
     */
    private fun selectSticker(target: StickerItemView?) {
        if (selectedSticker === target) return
        for (i in 0 until binding.stickerLayer.childCount) {
            val v = binding.stickerLayer.getChildAt(i) as? StickerItemView ?: continue
            v.setSelectedUi(v === target)
        }
        selectedSticker = target
        // bringToFront changes the child order, and that order is what the next save records.
        target?.bringToFront()
    }

    private fun setAllCover(value: Boolean) {
        for (i in 0 until binding.stickerLayer.childCount) {
            val v = binding.stickerLayer.getChildAt(i) as? StickerItemView ?: continue
            v.isCover = value
        }
    }

    /**
     * Counts only sticker views, ignoring any other children of the layer.
     */
    private fun currentStickerCount(): Int {
        var count = 0
        for (i in 0 until binding.stickerLayer.childCount) {
            val v = binding.stickerLayer.getChildAt(i)
            if (v is StickerItemView) count++
        }
        return count
    }

    /**
     * Checks the limit before opening the sheet; the pick callback checks it again.
     */
    private fun showStickerPicker() {
        if (currentStickerCount() >= maxStickersPerMemory) {
            ToastUtils.show(this, "最多添加${maxStickersPerMemory}个贴纸")
            return
        }
        val sheet = StickerPickerBottomSheetFragment().apply {
            setOnPick { res -> onStickerPicked(this@MemoryDetailActivity, res) }
        }
        sheet.showSafely(supportFragmentManager, "StickerPicker")
    }

    /**
     * key is the value stored on the server and in the saved instance state; bgRes is the notebook
     * background.
     */
    enum class NotebookColor(val key: String, val bgRes: Int) {
        DEFAULT("default", R.mipmap.bg_notebook_default),
        RED("red", R.mipmap.bg_notebook_red),
        GREEN("green", R.mipmap.bg_notebook_green),
        BLUE("blue", R.mipmap.bg_notebook_blue),
        YELLOW("yellow", R.mipmap.bg_notebook_yellow)
    }

    /**
     * Static handlers that listeners call with the activity as their first argument.
     */
    companion object {
        @JvmStatic
        fun onStickerPickerClick(a: MemoryDetailActivity, v: View) = a.showStickerPicker()

        @JvmStatic
        fun onBackClick(a: MemoryDetailActivity, v: View) = a.finish()

        /**
         * Saves at once, with no debounce.
         */
        @JvmStatic
        fun notifyStickerStateChanged(a: MemoryDetailActivity, v: View) = a.scheduleSaveStickers(0L)

        // Edit selects the top sticker; delete removes the selected one; more opens the sticker picker.
        @JvmStatic
        fun onEditClick(a: MemoryDetailActivity, v: View) =
            a.selectSticker((a.binding.stickerLayer.childCount - 1 downTo 0).map { a.binding.stickerLayer.getChildAt(it) }.firstOrNull { it is StickerItemView } as StickerItemView?)

        /**
         * Joins title and content with a newline and drops blank parts; a title "Trip" with blank
         * content shares just "Trip".
         */
        @JvmStatic
        fun onShareClick(a: MemoryDetailActivity, v: View) {
            val text = listOf(a.memoryTitle.orEmpty(), a.memoryContent.orEmpty()).filter { it.isNotBlank() }.joinToString("\n")
            a.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
        }

        /**
         * Does nothing when no sticker is selected.
         */
        @JvmStatic
        fun onDeleteClick(a: MemoryDetailActivity, v: View) = a.selectedSticker?.let { removeStickerView(a, a.binding.stickerLayer, it) }

        @JvmStatic
        fun onSaveClick(a: MemoryDetailActivity, v: View) = a.scheduleSaveStickers(0L)

        @JvmStatic
        fun onMoreClick(a: MemoryDetailActivity, v: View) = a.showStickerPicker()

        @JvmStatic
        fun onStickerClicked(a: MemoryDetailActivity, sticker: StickerItemView): Unit? = a.selectSticker(sticker)

        /**
         * Re-checks the limit at pick time, showing the same message when five stickers are
         * already placed.
         */
        @JvmStatic
        fun onStickerPicked(a: MemoryDetailActivity, res: Int): Unit? {
            if (a.currentStickerCount() >= a.maxStickersPerMemory) {
                ToastUtils.show(a, "最多添加${a.maxStickersPerMemory}个贴纸")
                return Unit
            }
            return a.addSticker(res, null)
        }

        /** The sticker's transform ended. */
        @JvmStatic
        fun onStickerTransformEnd(a: MemoryDetailActivity, sticker: StickerItemView): Unit? = a.scheduleSaveStickers(120L)

        /** The sticker's delete button: it leaves the layer. */
        @JvmStatic
        fun removeStickerView(a: MemoryDetailActivity, layer: FrameLayout, sticker: StickerItemView): Unit? {
            // Clears the selection reference so the removed view is not kept as selected.
            if (sticker === a.selectedSticker) a.selectedSticker = null
            layer.removeView(sticker)
            return a.scheduleSaveStickers(0L)
        }

        /**
         * Keeps at most one cover: every sticker is reset, then this one is set only when value is
         * true, so null counts as false.
         */
        @JvmStatic
        fun onStickerEditStateChanged(a: MemoryDetailActivity, sticker: StickerItemView, value: Boolean?): Unit? {
            a.setAllCover(false)
            sticker.isCover = value == true
            return a.scheduleSaveStickers(0L)
        }
    }
}
