package com.brilavio.echome.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

fun dp2Px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("dp2PxOf")
fun Int.dp2Px(): Int = dp2Px(this)

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Widens the view's touch area by the given pixels on each side, through its parent's TouchDelegate. */
fun View.setEnlargeClickArea(left: Int, top: Int, right: Int, bottom: Int) {
    val parentView = parent as? View ?: return
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.left -= left
        rect.top -= top
        rect.right += right
        rect.bottom += bottom
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

/** The mipmap ic_<key>, or 0 when the key is blank or no such icon exists. */
fun applyZodiacIconByKey(context: Context, key: String?): Int {
    if (key.isNullOrBlank()) return 0
    return context.resources.getIdentifier("ic_$key", "mipmap", context.packageName)
}

fun JSONObject.toRequestBody(): RequestBody = toString().toRequestBody("application/json; charset=utf-8".toMediaType())
