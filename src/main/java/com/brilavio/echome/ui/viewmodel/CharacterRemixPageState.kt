/*
 * Builds the view state for the character remix screen from a derivative character fetched from
 * the network, or a blank placeholder when there is none. fromDerivativeData is the entry point:
 * it falls back to empty() when the character is missing, otherwise it delegates to
 * fromDerivativeCharacter. That function fills the info rows, timeline, labels, motivation cards
 * and pager pages through private builders. buildPages starts from the emptyPages template and
 * fills each card by its title, so the template's page order and card titles act as the shared
 * schema for both the blank and the populated state.
 */
package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.DerivativeCharacter
import com.brilavio.echome.network.model.DerivativeCharacterEditData
import com.brilavio.echome.network.model.DerivativeLifeEvent
import com.brilavio.echome.network.model.DerivativeSpecialTraits
import com.brilavio.echome.network.model.DerivativeTraumaAndMotivations

/**
 * Immutable snapshot of the screen; the companion factories below always produce eight info items,
 * two motivation cards, at least one timeline item and four pages in a fixed order, so the UI can
 * rely on that shape. allowReuse defaults to true only when the constructor is called directly;
 * every factory here passes it explicitly.
 */
data class CharacterRemixPageState(
    val allowReuse: Boolean = true,
    val avatar: String?,
    val name: String,
    val infoItems: List<CharacterRemixInfoItem>,
    val backgroundStory: String,
    val timelineItems: List<CharacterRemixTimelineItem>,
    val labels: List<CharacterRemixLabel>,
    val motivationCards: List<CharacterRemixTextCard>,
    val pages: List<CharacterRemixPagerPage>,
    val expanded: Boolean = false
) {
    companion object {
        /**
         * Blank form state that keeps the same rows and card titles as a populated one, with every
         * value empty and reuse turned off. The single blank timeline item gives the editor one
         * row to type into.
         */
        fun empty(): CharacterRemixPageState {
            return CharacterRemixPageState(
                allowReuse = false,
                avatar = null,
                name = "",
                infoItems = listOf(
                    CharacterRemixInfoItem("性别", ""),
                    CharacterRemixInfoItem("年龄", ""),
                    CharacterRemixInfoItem("职业", ""),
                    CharacterRemixInfoItem("性关系", ""),
                    CharacterRemixInfoItem("身高", ""),
                    CharacterRemixInfoItem("种族", ""),
                    CharacterRemixInfoItem("国籍", ""),
                    CharacterRemixInfoItem("MBTI", "")
                ),
                backgroundStory = "",
                timelineItems = listOf(CharacterRemixTimelineItem("", "")),
                labels = emptyList(),
                motivationCards = listOf(
                    CharacterRemixTextCard("人物动机", ""),
                    CharacterRemixTextCard("人物伤口 / 一直用来应对的方式", "")
                ),
                pages = emptyPages(),
                expanded = false
            )
        }

        /**
         * Maps each nullable server field to a display string, so missing data shows as "" rather
         * than null. The name is trimmed. An age of 0 or less, or a null age, shows as empty; an
         * age of 25 shows as "25". A height of 170 becomes "170cm". Nationality and MBTI come from
         * the nested detail_info and are empty when that block is null.
         */
        fun fromDerivativeCharacter(character: DerivativeCharacter, allowReuse: Boolean): CharacterRemixPageState {
            return CharacterRemixPageState(
                allowReuse = allowReuse,
                avatar = character.avatar,
                name = character.name?.trim().orEmpty(),
                infoItems = listOf(
                    CharacterRemixInfoItem("性别", character.gender.orEmpty()),
                    CharacterRemixInfoItem("年龄", character.age?.takeIf { it > 0 }?.toString().orEmpty()),
                    CharacterRemixInfoItem("职业", character.identity.orEmpty()),
                    CharacterRemixInfoItem("性关系", character.sex_role.orEmpty()),
                    CharacterRemixInfoItem("身高", character.height?.toInt()?.let { "${it}cm" }.orEmpty()),
                    CharacterRemixInfoItem("种族", character.race.orEmpty()),
                    CharacterRemixInfoItem("国籍", character.detail_info?.nationality_or_region.orEmpty()),
                    CharacterRemixInfoItem("MBTI", character.detail_info?.mbti.orEmpty())
                ),
                backgroundStory = character.background.orEmpty(),
                timelineItems = buildTimelineItems(character.background_story?.life_events_timeline).ifEmpty {
                    // Keeps at least one timeline row, matching empty(), when every event was
                    // dropped as blank or the list was null.
                    listOf(CharacterRemixTimelineItem("", ""))
                },
                labels = buildLabels(character.trauma_and_motivations),
                motivationCards = buildMotivationCards(character.trauma_and_motivations),
                pages = buildPages(character),
                expanded = false
            )
        }

        /**
         * When the payload has no character, the result is the blank state, but it still carries
         * the payload's allow_reuse flag instead of empty()'s false.
         */
        fun fromDerivativeData(data: DerivativeCharacterEditData): CharacterRemixPageState {
            val source = data.character ?: return empty().copy(
                allowReuse = data.allow_reuse
            )
            // The reuse flag comes from the wrapper data, not from the character itself.
            return fromDerivativeCharacter(source, data.allow_reuse)
        }

        /**
         * Template for the four pager pages. buildPages replaces them by index 0 to 3 and matches
         * card titles by exact string, so reordering pages or renaming a title here also requires
         * matching changes in buildPages and buildSpecialCards. Otherwise the card silently stays
         * empty.
         */
        private fun emptyPages(): List<CharacterRemixPagerPage> {
            return listOf(
                CharacterRemixPagerPage(
                    "特殊设定",
                    listOf(
                        CharacterRemixTextCard("超能力/魔法/科技增强", ""),
                        CharacterRemixTextCard("武器/交通工具/宠物", ""),
                        CharacterRemixTextCard("重要物品或象征", ""),
                        CharacterRemixTextCard("其他特殊设定", "")
                    )
                ),
                CharacterRemixPagerPage(
                    "详细信息",
                    listOf(
                        CharacterRemixTextCard("教育状况", ""),
                        CharacterRemixTextCard("癖好", ""),
                        CharacterRemixTextCard("角色优点与缺点", ""),
                        CharacterRemixTextCard("一句话概括性格", ""),
                        CharacterRemixTextCard("对外展示的性格", ""),
                        CharacterRemixTextCard("团队定位", ""),
                        CharacterRemixTextCard("爱情观", ""),
                        CharacterRemixTextCard("他人评价", ""),
                        CharacterRemixTextCard("社交态度", ""),
                        CharacterRemixTextCard("冲突应对", ""),
                        CharacterRemixTextCard("宿敌/敌人", ""),
                        CharacterRemixTextCard("家庭关系", ""),
                        CharacterRemixTextCard("朋友关系", ""),
                        CharacterRemixTextCard("兴趣爱好", ""),
                        CharacterRemixTextCard("日常作息", ""),
                        CharacterRemixTextCard("消费态度", ""),
                        CharacterRemixTextCard("休闲活动", ""),
                        CharacterRemixTextCard("对话语气", ""),
                        CharacterRemixTextCard("天赋", ""),
                        CharacterRemixTextCard("特殊训练", ""),
                        CharacterRemixTextCard("擅长能力", ""),
                        CharacterRemixTextCard("弱点", "")
                    )
                ),
                CharacterRemixPagerPage(
                    "外貌性格",
                    listOf(
                        CharacterRemixTextCard("外貌总览", ""),
                        CharacterRemixTextCard("第一印象", ""),
                        CharacterRemixTextCard("脸部特征", ""),
                        CharacterRemixTextCard("发型描述", ""),
                        CharacterRemixTextCard("显著标记", "")
                    )
                ),
                CharacterRemixPagerPage(
                    "内心世界",
                    listOf(
                        CharacterRemixTextCard("隐蔽性格", ""),
                        CharacterRemixTextCard("恐惧", ""),
                        CharacterRemixTextCard("关心的事物", ""),
                        CharacterRemixTextCard("内心秘密", "")
                    )
                )
            )
        }

        /**
         * Trims both fields and drops an event only when both title and description are blank. An
         * event with a blank title but some description gets the default title. For example, title
         * "  " with description "met mentor" yields the default title with "met mentor". A null
         * list yields an empty result.
         */
        private fun buildTimelineItems(events: List<DerivativeLifeEvent>?): List<CharacterRemixTimelineItem> {
            return events.orEmpty().mapNotNull {
                val title = it.title?.trim().orEmpty()
                val description = it.description?.trim().orEmpty()
                if (title.isBlank() && description.isBlank()) {
                    null
                } else {
                    CharacterRemixTimelineItem(
                        title.ifBlank { "角色经历" },
                        description
                    )
                }
            }
        }

        /**
         * Null entries are dropped, the rest trimmed, blanks removed, and at most the first six
         * kept, each marked as selected. For example, [" brave ", null, "", "loyal"] yields two
         * labels, "brave" and "loyal".
         */
        private fun buildLabels(motivations: DerivativeTraumaAndMotivations?): List<CharacterRemixLabel> {
            return motivations?.motivations?.selected_labels.orEmpty()
                .mapNotNull { it?.trim() }
                .filter { it.isNotBlank() }
                .take(6)
                .map { label ->
                    CharacterRemixLabel(label, true)
                }
        }

        /**
         * Always returns exactly two cards in the same order and with the same titles as empty(),
         * so the UI slots line up whether or not data exists.
         */
        private fun buildMotivationCards(motivations: DerivativeTraumaAndMotivations?): List<CharacterRemixTextCard> {
            val goal = motivations?.goal?.trim().orEmpty()
            // Combines trauma and current_state into one text, skipping any that are null or
            // blank. With trauma "lost family" and current_state "keeps busy", the result is "lost
            // family\nkeeps busy"; with only one present, there is no newline.
            val wound = listOfNotNull(motivations?.trauma, motivations?.current_state)
                .mapNotNull { it?.trim() }
                .filter { it.isNotBlank() }
                .joinToString("\n")

            return listOf(
                CharacterRemixTextCard("人物动机", goal),
                CharacterRemixTextCard("人物伤口 / 一直用来应对的方式", wound)
            )
        }

        // Card contents are filled by matching each empty card's title to a character field.
        private fun buildPages(character: DerivativeCharacter): List<CharacterRemixPagerPage> {
            // The template supplies both the page list to overwrite and the card titles used as
            // lookup keys. Unlike the name and timeline text, these values are passed through
            // without trimming.
            val fallbackPages = emptyPages()
            return fallbackPages.toMutableList().apply {
                // The first page is rebuilt from special_traits by buildSpecialCards rather than
                // by title matching.
                this[0] = CharacterRemixPagerPage(
                    "特殊设定",
                    buildSpecialCards(character.special_traits)
                )
                // Each detail card keeps its template title and takes its value from whichever
                // sub-object holds that field. A null sub-object leaves all its cards empty. Any
                // title without a branch falls to the else case and stays "".
                this[1] = CharacterRemixPagerPage(
                    "详细信息",
                    fallbackPages[1].cards.map { card ->
                        CharacterRemixTextCard(
                            card.title,
                            when (card.title) {
                                "教育状况" -> character.detail_info?.education.orEmpty()
                                "癖好" -> character.detail_info?.hobbies_or_habits.orEmpty()
                                "角色优点与缺点" -> character.detail_info?.strengths_and_weaknesses.orEmpty()
                                "一句话概括性格" -> character.personality?.summary_personality.orEmpty()
                                "对外展示的性格" -> character.personality?.external_personality.orEmpty()
                                "团队定位" -> character.relationships?.group_role.orEmpty()
                                "爱情观" -> character.relationships?.view_on_love.orEmpty()
                                "他人评价" -> character.relationships?.others_comments.orEmpty()
                                "社交态度" -> character.relationships?.social_attitude.orEmpty()
                                "冲突应对" -> character.relationships?.conflict_response.orEmpty()
                                "宿敌/敌人" -> character.relationships?.rivals_or_enemies.orEmpty()
                                "家庭关系" -> character.relationships?.family_relationships.orEmpty()
                                "朋友关系" -> character.relationships?.friend_relationships.orEmpty()
                                "兴趣爱好" -> character.lifestyle?.hobbies.orEmpty()
                                "日常作息" -> character.lifestyle?.daily_routines.orEmpty()
                                "消费态度" -> character.lifestyle?.consumer_attitude.orEmpty()
                                "休闲活动" -> character.lifestyle?.leisure_activities.orEmpty()
                                "对话语气" -> character.dialogue_style?.tone.orEmpty()
                                "天赋" -> character.skills_and_abilities?.innate_talents.orEmpty()
                                "特殊训练" -> character.skills_and_abilities?.special_training.orEmpty()
                                "擅长能力" -> character.skills_and_abilities?.skilled_abilities.orEmpty()
                                "弱点" -> character.skills_and_abilities?.weaknesses.orEmpty()
                                else -> ""
                            }
                        )
                    }
                )
                // Appearance cards come only from character.appearance; all five are empty when it
                // is null.
                this[2] = CharacterRemixPagerPage(
                    "外貌性格",
                    fallbackPages[2].cards.map { card ->
                        CharacterRemixTextCard(
                            card.title,
                            when (card.title) {
                                "外貌总览" -> character.appearance?.appearance_overview.orEmpty()
                                "第一印象" -> character.appearance?.first_impression.orEmpty()
                                "脸部特征" -> character.appearance?.facial_features.orEmpty()
                                "发型描述" -> character.appearance?.hair_description.orEmpty()
                                "显著标记" -> character.appearance?.distinctive_marks.orEmpty()
                                else -> ""
                            }
                        )
                    }
                )
                // Inner-world cards read from personality, the same sub-object that also feeds two
                // of the detail cards above.
                this[3] = CharacterRemixPagerPage(
                    "内心世界",
                    fallbackPages[3].cards.map { card ->
                        CharacterRemixTextCard(
                            card.title,
                            when (card.title) {
                                "隐蔽性格" -> character.personality?.hidden_personality.orEmpty()
                                "恐惧" -> character.personality?.fears.orEmpty()
                                "关心的事物" -> character.personality?.cares_about.orEmpty()
                                "内心秘密" -> character.personality?.inner_secrets.orEmpty()
                                else -> ""
                            }
                        )
                    }
                )
            }
        }

        /**
         * Produces the four special-setting cards in the same order and with the same titles as
         * the first template page, each empty when traits or that field is null.
         */
        private fun buildSpecialCards(traits: DerivativeSpecialTraits?): List<CharacterRemixTextCard> {
            return listOf(
                CharacterRemixTextCard("超能力/魔法/科技增强", traits?.special_abilities.orEmpty()),
                CharacterRemixTextCard("武器/交通工具/宠物", traits?.equipment_or_companions.orEmpty()),
                CharacterRemixTextCard("重要物品或象征", traits?.symbolic_items.orEmpty()),
                CharacterRemixTextCard("其他特殊设定", traits?.other_special_traits.orEmpty())
            )
        }
    }
}
