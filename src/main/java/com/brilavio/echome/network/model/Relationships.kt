/*
 * Holds eight nullable free-text descriptions of a character's social ties and attitudes.
 */
package com.brilavio.echome.network.model

/**
 * Every field is nullable, so callers must handle any section being absent.
 */
data class Relationships(
    // 群聊中的角色定位
    val group_role: String?,
    // 对爱情和恋爱的看法
    val view_on_love: String?,
    // 其他角色对他的评价
    val others_comments: String?,
    // 在公共场合的表现与社交态度
    val social_attitude: String?,
    // 面对冲突时的反应模式
    val conflict_response: String?,
    // 敌对或竞争关系
    val rivals_or_enemies: String?,
    // 与家人的关系描述
    val family_relationships: String?,
    // 与朋友的社交偏好
    val friend_relationships: String?
)
