/*
 * Holds the open-world mode settings (world rules, locations, terms, public flag) as a BaseSetting
 * whose fields Gson maps to the JSON keys world_rules, locations, wikis and is_public. Equality,
 * hashing and toString use all four values.
 */
package com.brilavio.echome.ui.create

import com.google.gson.annotations.SerializedName

/**
 * OpenWorldSettings
 *
 * “开放世界”模式配置。
 *
 * @property worldRule 世界规则
 * @property locations 地点列表
 * @property terms 术语列表
 * @property isPublic 是否设为公开发布
 */
class OpenWorldSettings(
    worldRule: String,
    locations: PlaceItemParent,
    terms: List<TermItem>,
    isPublic: Boolean,
) : BaseSetting() {

    /** 世界规则。 */
    @SerializedName("world_rules")
    var worldRule = worldRule
        /**
         * Only this class may reassign it, and nothing here does.
         */
        private set

    /** 地点列表。 */
    @SerializedName("locations")
    var locations = locations
        private set

    /** 术语列表。 */
    @SerializedName("wikis")
    var terms = terms
        private set

    /** 是否设为公开发布。 */
    @SerializedName("is_public")
    val isPublic = isPublic

    /**
     * Equal when all four fields match; locations and terms use their own equals, so lists compare
     * element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenWorldSettings) return false

        if (worldRule != other.worldRule) return false
        if (locations != other.locations) return false
        if (terms != other.terms) return false
        if (isPublic != other.isPublic) return false

        return true
    }

    /**
     * Folds the same four fields with multiplier 31, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = worldRule.hashCode()
        result = 31 * result + locations.hashCode()
        result = 31 * result + terms.hashCode()
        result = 31 * result + isPublic.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenWorldSettings(worldRule=$worldRule, locations=$locations, terms=$terms, isPublic=$isPublic)"
    }
}
