package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * 剧本详情
 */
data class ScenerioDetailData(
    val id:Int,
    val scenerio_type:String,
    val updateTime:String?,
    val createTime:String?,
    val author_id:String,
    val sid:String,
    val title:String,
    val image:String?,
    val background_image:String?,
    val background:String?,
    val character_identity:String?,
    val user_identity:String?,//玩家身份
    val opening_remark:String?,
    val era_background:String?,
    val story_theme:String?,
    val prompt:String?,
    val story_goal:String?,
    val target_turns:Int?,
    val character_authority:Any?,
    val player_bond_characters:List<ScenerioBondCharacter>?,
    val chapters:List<ScenerioChapterPreview>?,
    val heat:Int?,
    val recommend:Int?,
    val comment_count:Int?,
    val favorite_count:Int?,
    val created_by:String?,
    val status:Int?,
    val author_name:String?,//作者
    val player_identity:String?,//玩家身份
    val top_character:ScenerioTopCharacter?,
    val liked:Boolean?,
    val controlled_character:ControlledCharacter?,//主控角色
    val game_rules:String?,
    @SerializedName("is_public")
    val isPublic:Boolean?,//是否公开：true为开放
    @SerializedName("is_publish")
    val isPublish:Boolean?,//是否发布
    @SerializedName("allow_reuse")
    val allowReuse:Boolean?,//是否允许他人转载
)
