/*
 * Holds four required names, one each under en, ja, ko and zh.
 */
package com.brilavio.echome.network.model

data class IsoName(
    val en: String,
    val ja: String,
    val ko: String,
    val zh: String
)
