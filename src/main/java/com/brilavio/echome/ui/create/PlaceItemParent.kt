package com.brilavio.echome.ui.create

import com.google.gson.annotations.SerializedName

/**
 * 场所类别容器
 * @param scope 场所类别
 * @param locations 该场所类别下的所有具体地点实例
 * @param customDefinition 该场所类别的自定义定义
 */
data class PlaceItemParent(
    @SerializedName("location_scope") val scope: String,
    @SerializedName("locations") val locations: MutableList<PlaceItem>?,
    @SerializedName("custom_definition") val customDefinition: String
)
