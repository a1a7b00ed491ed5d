package com.brilavio.echome.util

import android.util.Log

/** Log lines under the caller's tag, or under the app's when only a message is given. */
object Logger {
    private const val TAG = "EchoMe"

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmName("dMessage")
    fun d(msg: String? = null, message: String? = msg) {
        Log.d(TAG, message.orEmpty())
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(tag: String, msg: String, t: Throwable? = null) {
        Log.e(tag, msg, t)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
