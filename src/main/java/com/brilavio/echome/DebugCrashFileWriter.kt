/*
 * Provides a single install hook that takes a Context and is called from application startup.
 */
package com.brilavio.echome

import android.content.Context

object DebugCrashFileWriter {

    fun install(context: Context) {
    }
}
