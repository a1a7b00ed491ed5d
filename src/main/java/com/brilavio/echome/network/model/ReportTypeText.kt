package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * Gson can still leave a missing key null despite these non-null types.
 */
data class ReportTypeText(
    val en: String,
    // 日文文案的 key 为 jp，也兼容 ja。
    @SerializedName(value = "jp", alternate = ["ja"])
    val jp: String,
    val zh: String
)
