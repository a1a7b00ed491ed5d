/*
 * Carries the data for a request that creates a derivative character, with flat profile values up
 * top and nested Derivative types for detailed sections.
 */
package com.brilavio.echome.network.model

import com.google.gson.JsonElement

/**
 * Every property is a nullable var that defaults to null, so a caller can start from an empty
 * instance and fill only the fields it has.
 */
data class CreateDerivativeCharacterRequest(
    var name: String? = null,
    var avatar: String? = null,
    var image: String? = null,
    var opening_remark: String? = null,
    var prompt_summary: String? = null,
    var gender: String? = null,
    var age: Int? = null,
    var height: Int? = null,
    var race: String? = null,
    var sex_role: String? = null,
    var identity: String? = null,
    var background: String? = null,
    var features: List<String>? = null,
    var detail_info: DerivativeDetailInfo? = null,
    var appearance: DerivativeAppearance? = null,
    var personality: DerivativePersonality? = null,
    var background_story: DerivativeBackgroundStory? = null,
    var relationships: DerivativeRelationships? = null,
    var trauma_and_motivations: DerivativeTraumaAndMotivations? = null,
    var lifestyle: DerivativeLifestyle? = null,
    var dialogue_style: DerivativeDialogueStyle? = null,
    var skills_and_abilities: DerivativeSkillsAndAbilities? = null,
    var special_traits: DerivativeSpecialTraits? = null,
    var radar_traits: List<DerivativeRadarTrait>? = null,
    var custom_module: JsonElement? = null,
    var persona: String? = null,
    var relation: String? = null
)
