package com.brilavio.echome.network.model

/**
 * Insets of a nine-patch bubble image, in pixels of the image.
 */
data class DotNineInsets(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
