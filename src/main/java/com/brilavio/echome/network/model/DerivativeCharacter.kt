/*
 * Describes a character profile as a data class where every property is nullable and defaults to
 * null. Grouped sections are nested Derivative types, and custom_module stays a raw Gson
 * JsonElement whose shape is not fixed here.
 */
package com.brilavio.echome.network.model

import com.google.gson.JsonElement

/**
 * Property names stay in snake_case, so Gson's default field naming matches them to JSON keys
 * spelled the same way. Any absent key leaves its property null, so callers must null-check each
 * field.
 */
data class DerivativeCharacter(
    val name: String? = null,
    val avatar: String? = null,
    val image: String? = null,
    val opening_remark: String? = null,
    val prompt_summary: String? = null,
    val gender: String? = null,
    val age: Int? = null,
    val height: Int? = null,
    val race: String? = null,
    val sex_role: String? = null,
    val identity: String? = null,
    val background: String? = null,
    val features: List<String>? = null,
    val detail_info: DerivativeDetailInfo? = null,
    val appearance: DerivativeAppearance? = null,
    val personality: DerivativePersonality? = null,
    val background_story: DerivativeBackgroundStory? = null,
    val relationships: DerivativeRelationships? = null,
    val trauma_and_motivations: DerivativeTraumaAndMotivations? = null,
    val lifestyle: DerivativeLifestyle? = null,
    val dialogue_style: DerivativeDialogueStyle? = null,
    val skills_and_abilities: DerivativeSkillsAndAbilities? = null,
    val special_traits: DerivativeSpecialTraits? = null,
    val radar_traits: List<DerivativeRadarTrait>? = null,
    val custom_module: JsonElement? = null,
    val persona: String? = null,
    val relation: String? = null,
)
