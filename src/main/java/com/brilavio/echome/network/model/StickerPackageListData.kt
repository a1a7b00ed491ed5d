/*
 * Holds one page of package list entries; page defaults to 1 and page_size to 100.
 */
package com.brilavio.echome.network.model

data class StickerPackageListData(
    val package_limit: Int = 0,
    val added_count: Int = 0,
    val total: Int = 0,
    val page: Int = 1,
    val page_size: Int = 100,
    val list: List<StickerPackageListItem>? = null,
)
