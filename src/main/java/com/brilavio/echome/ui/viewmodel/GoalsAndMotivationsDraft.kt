/*
 * Holds a user's goal-and-motivation form input as strings plus a nested MotivationsDraft, all
 * with default values.
 */
package com.brilavio.echome.ui.viewmodel

data class GoalsAndMotivationsDraft(
    // 核心目标
    val goal: String = "",
    // 目前的阻碍
    val obstacles: String = "",
    // 驱动力
    val motivations: MotivationsDraft = MotivationsDraft(),
    // 当前的状态
    val currentState: String = "",
    // 其他动机
    val otherMotivations: String = "",
    // 范例显示文本
    val example: String = ""
)
