package com.brilavio.echome.network.model

// 数据模型
data class DerivativeCharacterEditData(
    val allow_reuse: Boolean = false,
    val has_derivative: Boolean = false,
    val source: String? = null,
    val source_character_id: String? = null,
    val derivative_character_id: String? = null,
    val character: DerivativeCharacter? = null
)
