/*
 * Lets a window draw into the display cutout on its short edges, on API 28 and up, and lay its
 * content out behind the system bars; the two calls change separate settings.
 */
package compat

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Window setup for edge-to-edge screens: content under the cutout and behind the system bars. */
object EdgeToEdgeWindow {
    @RequiresApi(Build.VERSION_CODES.P)
    fun applyCutoutMode(window: Window) {
        // Assigning the params back through setAttributes is what applies the change.
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    @Suppress("DEPRECATION")
    fun applyLayoutFlags(window: Window) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
