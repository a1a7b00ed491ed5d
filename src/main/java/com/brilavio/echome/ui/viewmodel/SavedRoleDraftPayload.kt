/*
 * Bundles a role's draft state into one value: two optional image URI strings, eleven per-section
 * draft objects, the radar traits and the dialogue examples.
 */
package com.brilavio.echome.ui.viewmodel

/**
 * As a data class, two payloads compare equal when every field matches, and copy can swap one
 * section while keeping the rest; internal limits it to this module.
 */
internal data class SavedRoleDraftPayload(
    val avatarUri: String?,
    val roleImageUri: String?,
    val basicDraft: CharacterBasicDraft,
    val detailInfoDraft: DetailInfoDraft,
    val appearanceDraft: AppearanceDraft,
    val personalityDraft: PersonalityDraft,
    val backgroundStoryDraft: BackgroundStoryDraft,
    val relationshipDraft: RelationshipDraft,
    val goalsDraft: GoalsAndMotivationsDraft,
    val lifestyleDraft: LifestyleDraft,
    val dialogueStyleDraft: DialogueStyleDraft,
    val skillsDraft: SkillsAndAbilitiesDraft,
    val specialTraitsDraft: SpecialTraitsDraft,
    val radarTraits: List<RadarTrait>,
    val dialogueExamples: List<DialogueExampleDraft>,
)
