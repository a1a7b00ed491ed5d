/*
 * Starts the app from the activity its launch intent names, under Robolectric with native graphics
 * and with the app pointed at the stub. It then runs the app for a while, prints each window's
 * shown texts and saves a PNG of the last root view. The stub is pointed at before the activity is
 * built, so the app's first requests reach it.
 */
package com.brilavio.echome

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brilavio.echome.stub.StubServer
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/**
 * The start command (README): the app from its manifest's launcher, under Robolectric, against the stub
 * server. Prints the visible texts of each window and writes target/app-start.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val stub = StubServer.start()
        pointAppAt(stub.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        // 80 rounds of 100 ms looper time plus 100 ms of real sleep give 8 s of looper time, and 8
        // s for the stub's threads to answer.
        repeat(80) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        // Reads WindowManagerGlobal's private root list, so dialogs and popups are printed too; an
        // empty list falls back to the activity's decor view.
        val roots = ReflectionHelpers.getField<List<View>>(android.view.WindowManagerGlobal.getInstance(), "mViews")
            .ifEmpty { listOf(activity.window.decorView) }
        for (root in roots) {
            println("== window ${root.javaClass.simpleName}")
            texts(root).forEach { println("  $it") }
        }
        val top = roots.last()
        // createBitmap rejects a zero size, so a root that hasn't been laid out still gets a 1 by
        // 1 bitmap.
        val bitmap = Bitmap.createBitmap(top.width.coerceAtLeast(1), top.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        top.draw(Canvas(bitmap))
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/app-start.png")
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }
}
