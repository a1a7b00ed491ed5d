package com.brilavio.echome.network.model

/**
 * SKU信息
 */
data class SkuItem(
    val id: Int,
    val coin: Int,
    val price: Int,
    val product_id: String
)
