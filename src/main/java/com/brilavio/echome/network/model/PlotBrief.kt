package com.brilavio.echome.network.model

// 简要剧情信息
data class PlotBrief(
    val author_id: String,
    val background: String,
    val background_image: String,
    val character_authority: Any,
    val character_identity: String,
    val comment_count: Int,
    val createTime: String,
    val created_by: String,
    val era_background: String,
    val favorite_count: Int,
    val scenerio_type: String,
    val heat: Int,
    val id: Int,
    val image: String,
    val opening_remark: String,
    val prompt: String,
    val recommend: Int,
    val run_count: Int? = null,
    val sid: String,
    val status: Int,
    val story_goal: String,
    val story_theme: String,
    val target_turns: Int,
    val title: String,
    val updateTime: String,
    val user_identity: String,
    val h5_url: String
)
