/*
 * Holds the application context captured by init and exposes its resources. Reading resources
 * before init is called throws, because the lateinit field is still unset.
 */
package com.brilavio.echome.util

import android.app.Application
import android.content.Context
import android.content.res.Resources

object ResourceManager {
    private lateinit var appContext: Context
    fun init(app: Application) {
        appContext = app.applicationContext
    }

    val resources: Resources get() = appContext.resources
}
