/*
 * Holds optional relationship text fields, each defaulting to null when not supplied.
 */
package com.brilavio.echome.network.model

/**
 * Data-class equality compares all eight fields, so two instances differ if any single field
 * differs.
 */
data class DerivativeRelationships(
    val group_role: String? = null,
    val view_on_love: String? = null,
    val others_comments: String? = null,
    val social_attitude: String? = null,
    val rivals_or_enemies: String? = null,
    val family_relationships: String? = null,
    val friend_relationships: String? = null,
    val conflict_response: String? = null
)
