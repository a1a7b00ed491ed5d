/*
 * Holds one character's full profile as a single immutable value: flat identity fields, nested
 * section objects such as appearance and personality, three sections kept as raw Gson JSON trees,
 * and counters for heat, runs, comments and favourites.
 */
package com.brilavio.echome.network.model

import com.google.gson.JsonElement

/**
 * Only id, author_id, cid, role_type, name, gender, age and identity_hidden are non-nullable;
 * every other field may be null, so readers must handle absent sections.
 */
data class CharacterDetailData(
    val id: Int,
    val updateTime: String?,
    val createTime: String?,
    val author_id: String,
    val cid: String,
    val role_type: String,
    val name: String,
    val image: String?,
    val avatar: String?,
    val gender: String,
    val age: Int,
    val height: Int?,
    val identity_hidden: Boolean,
    val hidden_identity: String?,
    val race: String?,
    val sex_role: String?,
    val features: List<String>?,
    val identity: String?,
    val background: String?,
    val opening_remark: String?,
    val detail_info: DetailInfo?,
    val appearance: Appearance?,
    val personality: Personality?,
    val background_story: BackgroundStory?,
    val relationships: Relationships?,
    val goals_and_motivations: GoalsAndMotivations?,
    val lifestyle: Lifestyle?,
    val dialogue_style: DialogueStyle?,
    val skills_and_abilities: SkillsAndAbilities?,
    val special_traits: SpecialTraits?,
    val radar_traits: JsonElement?,
    val custom_module: JsonElement?,
    val scenerios: JsonElement?,
    val created_by: String?,
    val persona: String?,
    val relation: String?,
    val heat: Int?,
    val run_count: Int?,
    val comment_count: Int?,
    val favorite_count: Int?,
    val author_name: String?,
    val liked: Boolean?
)
