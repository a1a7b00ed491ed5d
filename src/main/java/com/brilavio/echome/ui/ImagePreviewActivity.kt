/*
 * Full-screen image viewer. onCreate inflates the layout, switches the window to edge-to-edge with
 * transparent system bars, then loads the "image_url" extra with Glide. A missing or blank URL
 * leaves the preview empty. Back navigation closes the screen with no exit transition.
 */
package com.brilavio.echome.ui

import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.bumptech.glide.Glide
import com.brilavio.echome.databinding.ActivityImagePreviewBinding

class ImagePreviewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityImagePreviewBinding

    @Suppress("DEPRECATION")
    private fun applySystemBars() {
        // Content draws behind the status and navigation bars instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The translucent flags must be cleared, or the transparent bar colors set below would not
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.statusBarColor     = 0x00000000
        window.navigationBarColor = 0x00000000

        WindowInsetsControllerCompat(window, window.decorView).apply {
            // Both bars keep light icons, which stay readable over the dark preview background.
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applySystemBars()

        // A missing extra becomes an empty string, so a single blank check covers both cases.
        val url = intent.getStringExtra("image_url").orEmpty()
        if (url.isNotBlank()) {
            Glide.with(this).load(url).into(binding.ivPreview)
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // Passing 0 for both animations removes the default exit transition.
        overridePendingTransition(0, 0)
    }

    companion object
}
