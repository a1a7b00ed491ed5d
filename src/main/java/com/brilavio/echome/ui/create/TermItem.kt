package com.brilavio.echome.ui.create

import com.google.gson.annotations.SerializedName

/**
 * 名词解释相关项
 */
data class TermItem(
    /**
     * 名词
     */
    @SerializedName("term")
    var name: String = "",
    /**
     * 描述
     */
    @SerializedName("definition")
    var def: String = ""
)
