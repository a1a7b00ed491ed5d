package com.brilavio.echome.ui.viewmodel

/** 会话列表项（会话名、头像、最新消息等） */
data class ChatSessionBrief(
    val sessionId: String,
    val name: String?,
    val avatar: String?,
    val lastMessage: String?,
    val updateTime: String?,
    val unread: Int = 0,
    val image: String? = null,
    val background: String? = null
)
