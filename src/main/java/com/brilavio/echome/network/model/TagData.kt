/*
 * Groups tags by category, binding each snake_case JSON key to a camelCase property through Gson's
 * SerializedName annotation.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * Each of the eleven categories is a non-null list of TagItem, each carrying an id, a type and
 * labels in two languages.
 */
data class TagData(
    @SerializedName("created_by") val createdBy: List<TagItem>,
    @SerializedName("feature") val feature: List<TagItem>,
    @SerializedName("gender") val gender: List<TagItem>,
    @SerializedName("gender_filter") val genderFilter: List<TagItem>,
    @SerializedName("persona") val persona: List<TagItem>,
    @SerializedName("relation") val relation: List<TagItem>,
    @SerializedName("role_type") val roleType: List<TagItem>,
    @SerializedName("sex_role") val sexRole: List<TagItem>,
    @SerializedName("sort") val sort: List<TagItem>,
    @SerializedName("era_background") val eraBackground: List<TagItem>,
    @SerializedName("story_theme") val storyTheme: List<TagItem>,
)
