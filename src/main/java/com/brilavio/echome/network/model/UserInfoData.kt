package com.brilavio.echome.network.model

/**
 * Only id is non-nullable; every other field, including the lists and counters, may be null and
 * needs a fallback where read. Property names mix snake_case and camelCase and are kept exactly as
 * written.
 */
data class UserInfoData(
    val id: Int, // 用户 ID
    val updateTime: String?, // 用户信息更新时间
    val createTime: String?, // 用户信息创建时间
    val invite_code: String?, // 邀请码
    val referral_code: String?, // 推荐码
    val inviter: String?, // 推介人
    val uid: String?, // 用户 UID
    val account: String?, // 用户唯一账号
    val username: String?, // 用户昵称
    val email: String?, // 用户邮箱
    val phone: String?, // 用户手机号
    val avatar: String?, // 用户头像
    val birthday: String?, // 用户生日
    val constellation: String?, // 用户星座
    val gender: String?, // 用户性别
    val MBTI: String?, // 用户 MBTI 类型
    val label: List<String>?, // 用户标签
    val philosophical_schools: List<String>?, // 用户流派
    val bio: String?, // 用户简介
    val personal_signature: String?, // 用户个性签名
    val appearance_setting: String?, // 用户外貌设定
    val coins: Int?, // 用户金币数量
    val like_count: Int?, // 用户点赞数量
    val fans: Int?, // 用户粉丝数量
    val status: Int?, // 用户状态
    val push_enable: Boolean? // 是否开启推送
)
