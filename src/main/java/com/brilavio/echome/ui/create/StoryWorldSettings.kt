package com.brilavio.echome.ui.create

import com.google.gson.annotations.SerializedName

/**
 * 故事世界设置
 */
data class StoryWorldSettings(
    /**
     * 主控角色
     */
    @SerializedName("controlled_character")
    val mainRole: AuthorityRole?,

    /**
     * 角色关系
     */
    @SerializedName("role_bond_characters")
    val bonds: List<BondItem>?,

    /**
     * 章节
     */
    @SerializedName("chapters")
    val chapters: List<ChapterItem>?,

    /**
     * 是否公开
     */
    @SerializedName("is_public")
    val isPublic: Boolean
) : BaseSetting()
