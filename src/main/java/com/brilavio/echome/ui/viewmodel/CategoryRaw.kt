package com.brilavio.echome.ui.viewmodel

/** 内部分类结构（name、level、下属 sid 列表） */
internal data class CategoryRaw(
    val name: String,
    val level: Int,
    val sids: List<String>
)
