/*
 * Wraps Glide requests for ImageViews and Views: each loader builds one request, adds an optional
 * placeholder and delivers it into the target. The border loaders first reshape the ImageView
 * itself (scale type, padding, oval background) and then hand off to loadCircle, so the circular
 * image sits inside a ring drawn by the background. The bubble skin path parses a skin string into
 * BubbleSkinConfig, fetches the image as a Bitmap and sets it, optionally mirrored, as a
 * nine-slice background. All dp sizes go through dp, which truncates to whole pixels.
 */
package com.brilavio.echome.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brilavio.echome.R

/**
 * 统一图片加载入口, 底层委托给 Glide.
 *
 * - [loadCover]        封面 / 普通矩形图
 * - [loadCircle]       头像 / 圆形图
 * - [loadCircleWithBorder] 头像 / 带硬描边圆形图 "描边圆环"
 * - [loadCircleWithGradientBorder] 头像 / 带渐变描边圆形图 "描边圆环"
 * - [loadRounded]      圆角图, radius 单位 dp
 * - [loadTopRounded]   仅顶部两个圆角, 底部为直角
 */
object ImageLoader {

    /**
     * The placeholder is set only when it is non-null, so callers that pass nothing get a request
     * with no placeholder.
     */
    fun load(iv: ImageView, url: String?, @DrawableRes placeholder: Int? = null) {
        Glide.with(iv).load(url).apply { placeholder?.let { placeholder(it) } }.into(iv)
    }

    fun loadCircle(iv: ImageView, url: String?, @DrawableRes placeholder: Int? = R.drawable.default_avatar) {
        val builder = Glide.with(iv)
            .load(url)
            .circleCrop()
        // Passing null explicitly turns off the default avatar. The border variants pass their own
        // null default, so they show no placeholder unless one is given.
        placeholder?.let { builder.placeholder(it) }
        builder.into(iv)
    }

    /**
     * 带硬描边的圆形头像.
     *  - 把 iv 设为 CENTER_CROP
     *  - 用 padding 把图从视觉上缩进去描边宽度的尺寸
     *  - 用一个透明底 + 描边 的 GradientDrawable 作为 ImageView 自身的 background
     *    → 它正处于 padding 区域所在的位置, 等于把图框在一圈硬描边内部
     */
    fun loadCircleWithBorder(
        iv: ImageView,
        url: String?,
        borderDp: Float = 2f,
        @ColorInt borderColor: Int = Color.WHITE,
        @DrawableRes placeholder: Int? = null
    ) {
        // The view is reconfigured only when it has no background or its left padding differs from
        // the new width, so a later call with the same width keeps the earlier stroke and its
        // color. Example: 2dp at density 3 gives 6px of padding and a 6px stroke around the oval.
        val px = dp(iv.context, borderDp)
        // 只在没有 background 或描边宽度变化时再设置
        if (iv.background == null || iv.paddingLeft != px) {
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            iv.setPadding(px, px, px, px)
            iv.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.TRANSPARENT)
                setStroke(px, borderColor)
            }
        }
        loadCircle(iv, url, placeholder)
    }

    /**
     * 两种颜色的圆形环绕.
     *  - 与 [loadCircleWithBorder] 同构, 只是 ImageView 自身的 background 换成
     *    一个 OVAL 形状的渐变 GradientDrawable:
     *    1. `GradientDrawable(orientation, colors)` 显式指定方向 (左上到右下)
     *    2. `iv.background = drawable` 取代透明底描边, 不再需要外层 View
     */
    fun loadCircleWithGradientBorder(
        iv: ImageView,
        url: String?,
        borderDp: Float = 2f,
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        @DrawableRes placeholder: Int? = null
    ) {
        val px = dp(iv.context, borderDp)
        // Unlike the hard border, this resets the view on every call. The gradient fills the whole
        // oval, but only the padding ring stays visible around the circular image.
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        iv.setPadding(px, px, px, px)
        iv.background = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(startColor, endColor)
        ).apply {
            shape = GradientDrawable.OVAL
        }
        loadCircle(iv, url, placeholder)
    }

    /**
     * 加载封面图, 保持原图比例不裁剪不拉伸.
     * url 为空白时清除图片, 有 placeholder 则显示 placeholder.
     */
    fun loadCover(iv: ImageView, url: String?, @DrawableRes placeholder: Int? = null) {
        // Trimming first means a whitespace-only url counts as absent.
        val m = url?.trim()?.takeIf { it.isNotBlank() }
        if (m == null) {
            // Clearing cancels any request still running for this view, so an older image cannot
            // arrive after the placeholder or empty state is set.
            Glide.with(iv).clear(iv)
            if (placeholder != null) {
                iv.setImageResource(placeholder)
            } else {
                iv.setImageDrawable(null)
            }
            return
        }

        val builder = Glide.with(iv)
            .asDrawable()
            .load(m)
            .dontTransform()   // 不应用任何变换, 防止图被裁切
        // The same resource serves as both placeholder and error image, so a failed load also
        // falls back to it.
        placeholder?.let { builder.placeholder(it).error(it) }
        builder.into(iv)
    }

    /**
     * 全圆角
     */
    fun loadRounded(iv: ImageView, model: Any?, radiusDp: Float, @DrawableRes placeholder: Int? = null) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped frame that
        // fills the view. The model may be any source Glide accepts.
        val builder = Glide.with(iv)
            .load(model)
            .transform(CenterCrop(), RoundedCorners(dp(iv.context, radiusDp)))
        placeholder?.let { builder.placeholder(it) }
        builder.into(iv)
    }

    /**
     * 仅顶部两个圆角, 底部为直角.
     */
    fun loadTopRounded(iv: ImageView, url: String?, radiusDp: Float, @DrawableRes placeholder: Int? = null) {
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // the two zeros keep the bottom corners square.
        val px = dp(iv.context, radiusDp).toFloat()
        val builder = Glide.with(iv)
            .load(url)
            .transform(CenterCrop(), GranularRoundedCorners(px, px, 0f, 0f))
        placeholder?.let { builder.placeholder(it) }
        builder.into(iv)
    }

    /**
     * 气泡皮肤加载.
     *  以 Bitmap 加载皮肤图片, 按 stretch 配置生成九宫格背景设到 view 上;
     *  mirror 时图片与 insets 水平翻转, textView 按配置设置文字颜色
     */
    fun applyBubbleSkin(
        view: View,
        skin: String?,
        textView: TextView? = null,
        @DrawableRes defaultBackgroundRes: Int? = null,
        mirror: Boolean = false
    ) {
        // 默认背景
        defaultBackgroundRes?.let { view.setBackgroundResource(it) }
        // The default background is set before parsing, so it stays whenever the skin is missing,
        // cannot be parsed or has no usable image url.
        val config = parseBubbleSkinConfig(skin) ?: return
        val imageUrl = config.imageUrl.cleanUrl() ?: return

        // padding 会按镜像计算, 但未被使用
        val padding = if (mirror) config.padding.mirrorInsets() else config.padding

        // 自定义文字色
        val color = config.textColor?.trim().orEmpty()
        if (textView != null && color.isNotBlank()) {
            // A malformed color string is dropped, and the text keeps its current color.
            runCatching { Color.parseColor(color) }.getOrNull()?.let(textView::setTextColor)
        }

        Glide.with(view).asBitmap().load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Without stretch insets the loaded bitmap is discarded and the default
                    // background stays.
                    val stretch = (if (mirror) config.stretch.mirrorInsets() else config.stretch) ?: return
                    // Both the bitmap and the left/right insets are flipped, so the stretchable
                    // region still matches the mirrored image.
                    val bitmap = if (mirror) resource.mirrorBitmap() else resource
                    view.background = NineSliceDrawable(bitmap, stretch)
                }

                // Clearing the request leaves the view's current background as it is.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Gson fills this from skin JSON. The stretch and padding fields use their property names as
     * JSON keys.
     */
    data class BubbleSkinConfig(
        @SerializedName("image_url") var imageUrl: String? = null,
        val stretch: Insets? = null,
        val padding: Insets? = null,
        /** 文字主色, JSON 字段 "text_color" */
        @SerializedName("text_color") val textColor: String? = null,
        /** 括号内文字颜色, JSON 字段 "text_color_inbrackets" */
        @SerializedName("text_color_inbrackets") val textColorInBrackets: String? = null
    )

    /**
     * 沿垂直轴水平翻转 bitmap, 宽或高不为正时原样返回
     */
    private fun Bitmap.mirrorBitmap(): Bitmap {
        val w = width
        val h = height
        if (w <= 0 || h <= 0) return this
        /**
         * preScale(-1, 1) flips the image horizontally, and createBitmap with filtering returns a
         * bitmap of the same size.
         */
        val m = Matrix().apply { preScale(-1f, 1f) }
        return Bitmap.createBitmap(this, 0, 0, w, h, m, true)
    }

    /** 垂直轴镜像重算 insets, 实现 [4px,8px,5px,0] -> [5px,8px,4px,0] */
    private fun Insets?.mirrorInsets(): Insets? =
        if (this == null) null else Insets(right, top, left, bottom)

    /**
     * Strips backticks and surrounding whitespace, and returns null for null or blank input.
     */
    private fun String?.cleanUrl(): String? =
        this?.replace("`", "")?.trim()?.takeIf { !it.isBlank() }

    private fun parseBubbleSkinConfig(skin: String?): BubbleSkinConfig? {
        val raw = skin?.trim().orEmpty()
        if (raw.isBlank()) return null
        // A leading brace selects JSON. Any Gson failure yields null instead of throwing.
        if (raw.startsWith("{")) {
            return runCatching { Gson().fromJson(raw, BubbleSkinConfig::class.java) }.getOrNull()
        }

        // "图片地址:#颜色" 形式
        val sep = raw.lastIndexOf(':')
        // The colon must be neither the first nor the last character. In a plain https address the
        // last colon belongs to the scheme, and the part after it starts with slashes rather than
        // '#', so parsing falls through to the URL check.
        if (sep in 1 until raw.lastIndex) {
            val key = raw.substring(0, sep).trim()
            val value = raw.substring(sep + 1).trim()
            // Example: "image.png:#FF0000" splits at the last colon into key "image.png" and value
            // "#FF0000", which become imageUrl and textColor.
            if (value.startsWith("#")) {
                val keyUrl = key.takeIf { it.isNotBlank() }
                if (keyUrl != null) {
                    return BubbleSkinConfig(
                        imageUrl = keyUrl,
                        textColor = value.takeIf { it.isNotBlank() })
                }
            }
        }

        val url = raw.cleanUrl()?.takeIf {
            it.startsWith("http://") || it.startsWith("https://")
        } ?: return null
        return BubbleSkinConfig(imageUrl = url)
    }

    data class Insets(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    )

    /**
     * The product is truncated, not rounded: 2dp at density 2.75 gives 5.5, which becomes 5px.
     */
    fun dp(ctx: Context, dp: Float): Int = (dp * ctx.resources.displayMetrics.density).toInt()
}
