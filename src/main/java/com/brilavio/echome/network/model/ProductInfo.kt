/*
 * Pairs a purchase flag with a list of SkuItem entries for a product.
 */
package com.brilavio.echome.network.model

data class ProductInfo (
    val purchase :Boolean,
    val sku:List<SkuItem>
)
