package com.brilavio.echome.ui.create

import com.google.gson.annotations.SerializedName

/**
 * 具体的场所实例
 * @param name 场所名称
 * @param desc 场所环境定义
 */
data class PlaceItem(@SerializedName("location_name") var name: String = "", @SerializedName("location_environment") var desc: String = "")
