package com.brilavio.echome.ui.memory

import com.google.gson.annotations.SerializedName

/**
 * 已选贴纸状态。
 */
internal data class MemoryEventStickerStateLite(
    /** 贴纸资源 id。 */
    @SerializedName("res") val res: Int,
    /** 是否作为封面贴纸展示。 */
    @SerializedName("isCover") val isCover: Boolean = false
)
