/*
 * Backs a screen that edits a derived character. It loads the editable character and the gender
 * and sex-role tag lists from ApiService, and keeps the whole editor in one immutable
 * CharacterRemixPageState held in LiveData. Every edit method reads the current state, publishes a
 * copy with one change, and recomputes the change flag against originalCharacter, which stays null
 * until a load succeeds. Saving turns the state back into the server's nested sections: it finds
 * pages by index and cards by their exact titles, then compares each section with the original and
 * leaves unchanged sections unset in the request. init must run first, since sid is set only there
 * and the baseline is first loaded from it.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CreateDerivativeCharacterRequest
import com.brilavio.echome.network.model.DerivativeAppearance
import com.brilavio.echome.network.model.DerivativeBackgroundStory
import com.brilavio.echome.network.model.DerivativeCharacter
import com.brilavio.echome.network.model.DerivativeDetailInfo
import com.brilavio.echome.network.model.DerivativeDialogueStyle
import com.brilavio.echome.network.model.DerivativeLifeEvent
import com.brilavio.echome.network.model.DerivativeLifestyle
import com.brilavio.echome.network.model.DerivativeMotivations
import com.brilavio.echome.network.model.DerivativePersonality
import com.brilavio.echome.network.model.DerivativeRelationships
import com.brilavio.echome.network.model.DerivativeSkillsAndAbilities
import com.brilavio.echome.network.model.DerivativeSpecialTraits
import com.brilavio.echome.network.model.DerivativeTraumaAndMotivations
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.util.Logger
import kotlinx.coroutines.launch

/**
 * Holds one editing session for a single sid. Both the load result and a successful save feed
 * originalCharacter, the baseline that hasStateChanged, getInitialState and the section builders
 * compare against.
 */
class CharacterRemixViewModel : BaseViewModel() {

    /**
     * Set by init and used by save as the target id; save does nothing while it is null.
     */
    private var sid: String? = null
    /**
     * Service proxy created once per ViewModel instance and shared by the load and save calls.
     */
    private val api = ApiClient.create(ApiService::class.java)

    // ── 页面状态 ──
    private val _pageState = MutableLiveData(CharacterRemixPageState.empty())
    /**
     * Set through setValue on every edit, so observers are notified even when an out-of-range
     * index leaves the contents unchanged.
     */
    val pageState: LiveData<CharacterRemixPageState> = _pageState

    // 记录原始角色数据，用于判断是否有修改
    private var originalCharacter: DerivativeCharacter? = null

    // ── 是否has变更 ──
    private val hasChanges = MutableLiveData<Boolean>(false)
    private val hasChangesLiveData: LiveData<Boolean> = hasChanges

    // ── 标签列表（性别和性取向）──
    private val _genderTags = MutableLiveData<List<TagItem>>(emptyList())
    /**
     * Filled from getCharacterTypes when init gets a non-blank sid; it stays empty for a blank sid
     * and falls back to empty on any exception.
     */
    val genderTags: LiveData<List<TagItem>> = _genderTags

    /**
     * Filled from the same response as genderTags, with the same empty fallbacks.
     */
    private val _sexRoleTags = MutableLiveData<List<TagItem>>(emptyList())
    val sexRoleTags: LiveData<List<TagItem>> = _sexRoleTags

    /** 保存结果事件 */
    private val _saveResult = MutableLiveData<SaveResult?>()
    /**
     * Works as a one-shot event: save posts a SaveResult and the screen calls onSaveResultHandled
     * to post null, so a re-attached observer does not replay the old result.
     */
    val saveResult: LiveData<SaveResult?> = _saveResult

    /**
     * Blocks overlapping saves; the finally block in save clears it whether the request succeeds
     * or throws.
     */
    private var isSaving = false

    /**
     * Entry point that must run before edits or save. A null or blank sid resets to the empty
     * state and starts no network work, so tags and character stay unloaded and the change flag
     * stays false.
     */
    fun init(sid: String?) {
        this.sid = sid
        if (sid.isNullOrBlank()) {
            _pageState.value = CharacterRemixPageState.empty()
            return
        }
        // 加载标签列表
        loadCharacterTypes()

        // The tag load and this character load write separate fields, so the order in which they
        // finish does not matter.
        loadDerivativeCharacter(sid)
    }

    /**
     * Clears the last result so it is not shown again; postValue makes this callable from any
     * thread.
     */
    fun onSaveResultHandled() {
        _saveResult.postValue(null)
    }

    /** 加载标签列表（性别和性取向）*/
    private fun loadCharacterTypes() {
        // Uses viewModelScope directly with its own try/catch instead of launchSafe, so a failure
        // only empties both tag lists.
        viewModelScope.launch {
            try {
                val response = api.getCharacterTypes()
                val data = response.data
                _genderTags.postValue(data?.gender ?: emptyList())
                _sexRoleTags.postValue(data?.sexRole ?: emptyList())
            } catch (e: Exception) {
                _genderTags.postValue(emptyList())
                _sexRoleTags.postValue(emptyList())
            }
        }
    }

    private fun loadDerivativeCharacter(id: String) {
        // Only a 200 response with data replaces the state and the baseline. Any other status
        // leaves the empty state and a null originalCharacter, and in that case every edit
        // computes hasChanges as false.
        launchSafe {
            val response = api.getDerivativeCharacterEdit(id)
            if (response.status == 200 && response.data != null) {
                val derivativeData = response.data
                // Kept as the baseline for hasStateChanged, getInitialState and the section
                // builders in buildIncrementalRequest.
                originalCharacter = derivativeData.character
                val initialState = CharacterRemixPageState.fromDerivativeData(derivativeData)
                _pageState.postValue(initialState)
            }
        }
    }

    /**
     * Every mutator below follows this shape: return if there is no state, copy with one change,
     * set the value on the main thread, then recompute hasChanges against originalCharacter (false
     * when none is loaded). Expanded is not among the fields hasStateChanged compares, so toggling
     * it alone never sets the flag.
     */
    fun toggleExpanded() {
        val current = _pageState.value ?: return
        val newState = current.copy(expanded = !current.expanded)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun updateName(value: String) {
        val current = _pageState.value ?: return
        // Trims, keeps at most 8 characters and falls back to a fixed placeholder when blank. For
        // example, "  Alexandria  " becomes "Alexandr" and "   " becomes the placeholder, so a
        // name set here is never blank.
        val cleaned = value.trim().take(8).ifBlank { "未命名角色" }
        val newState = current.copy(name = cleaned)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun updateBackground(value: String) {
        val current = _pageState.value ?: return
        // Stored trimmed; an empty result is kept as "" here and only turned into null when the
        // request is built.
        val newState = current.copy(backgroundStory = value.trim())
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun addTimeline(value: String) {
        val current = _pageState.value ?: return
        val text = value.trim()
        // The default title is numbered from the current count, not from existing titles. With two
        // items the new one is titled with 3, and after removing one of three items the next added
        // item reuses 3.
        val newTimelineItems = current.timelineItems + CharacterRemixTimelineItem(title = "新的经历 ${current.timelineItems.size + 1}", content = text)
        val newState = current.copy(timelineItems = newTimelineItems)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun updateTimeline(index: Int, value: String) {
        val current = _pageState.value ?: return
        // An index outside the list matches no item, so the list is copied unchanged but the state
        // is still republished.
        val newTimelineItems = current.timelineItems.mapIndexed { i, item ->
            if (i == index) item.copy(content = value.trim()) else item
        }
        val newState = current.copy(timelineItems = newTimelineItems)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun updateTimelineTitle(index: Int, value: String) {
        val current = _pageState.value ?: return
        // Same positional match as updateTimeline, but replaces the title and leaves the content.
        val newTimelineItems = current.timelineItems.mapIndexed { i, item ->
            if (i == index) item.copy(title = value.trim()) else item
        }
        val newState = current.copy(timelineItems = newTimelineItems)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun removeTimeline(index: Int) {
        val current = _pageState.value ?: return
        // Bounds are checked here, so a stale index leaves the timeline as it is and republishes
        // the same state object.
        val newState = if (index in current.timelineItems.indices) {
            current.copy(timelineItems = current.timelineItems.filterIndexed { i, _ -> i != index })
        } else current
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun clearTimeline() {
        val current = _pageState.value ?: return
        // Keeps every item and its title and only blanks the content, so the item count is
        // unchanged, unlike resetTimeline.
        val clearedTimelineItems = current.timelineItems.map { it.copy(content = "") }
        val newState = current.copy(timelineItems = clearedTimelineItems)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun updateInfo(index: Int, value: String) {
        val current = _pageState.value ?: return
        // Info items are matched by position and only their value changes. buildChangedDetailInfo
        // later finds the MBTI value by its label, which this keeps intact.
        val newInfoItems = current.infoItems.mapIndexed { i, item ->
            if (i == index) item.copy(value = value.trim()) else item
        }
        val newState = current.copy(infoItems = newInfoItems)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun updatePageCard(pageIndex: Int, cardIndex: Int, value: String) {
        val current = _pageState.value ?: return
        // Both indices are positional. The page index also matters to save: it reads page 0 for
        // special traits, page 1 for most sections, page 2 for appearance and page 3 for hidden
        // personality, and finds cards there by title.
        val newPages = current.pages.mapIndexed { i, page ->
            if (i == pageIndex) {
                page.copy(cards = page.cards.mapIndexed { j, card ->
                    if (j == cardIndex) card.copy(content = value.trim()) else card
                })
            } else page
        }
        val newState = current.copy(pages = newPages)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun clearPage(index: Int) {
        val current = _pageState.value ?: return
        val newPages = current.pages.mapIndexed { i, page ->
            if (i == index) page.copy(cards = page.cards.map { it.copy(content = "") }) else page
        }
        val newState = current.copy(pages = newPages)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun resetPage(index: Int) {
        val current = _pageState.value ?: return
        // Rebuilds the state from originalCharacter on each call. Without a loaded character, or
        // for an index the rebuilt state lacks, the pages are left as they are.
        val initialState = getInitialState()
        val resetPage = initialState?.pages?.getOrNull(index)
        val newPages = if (resetPage != null) {
            current.pages.mapIndexed { i, page ->
                if (i == index) page.copy(cards = resetPage.cards) else page
            }
        } else current.pages
        val newState = current.copy(pages = newPages)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun resetTimeline() {
        val current = _pageState.value ?: return
        val initialState = getInitialState()
        // Unlike resetPage, a missing baseline empties the timeline instead of keeping it.
        val newState = current.copy(timelineItems = initialState?.timelineItems ?: emptyList())
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun resetBackground() {
        val current = _pageState.value ?: return
        val initialState = getInitialState()
        // A missing baseline gives an empty background rather than keeping the current text.
        val newState = current.copy(backgroundStory = initialState?.backgroundStory ?: "")
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun updateMotivationCard(index: Int, value: String) {
        val current = _pageState.value ?: return
        // Motivation cards are positional: save reads card 0 as the goal and card 1 as the trauma
        // text.
        val newMotivationCards = current.motivationCards.mapIndexed { i, card ->
            if (i == index) card.copy(content = value.trim()) else card
        }
        val newState = current.copy(motivationCards = newMotivationCards)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun toggleMotivationLabel(index: Int) {
        val current = _pageState.value ?: return
        // Flips one label; an index outside the list changes nothing.
        val newLabels = current.labels.mapIndexed { i, label ->
            if (i == index) label.copy(selected = !label.selected) else label
        }
        val newState = current.copy(labels = newLabels)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun resetMotivation() {
        val current = _pageState.value ?: return
        val initialState = getInitialState()
        // Restores labels and cards together from the rebuilt baseline, or empties both when none
        // is loaded.
        val newState = current.copy(
            labels = initialState?.labels ?: emptyList(),
            motivationCards = initialState?.motivationCards ?: emptyList()
        )
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    fun clearMotivation() {
        val current = _pageState.value ?: return
        // Deselects every label and blanks every card without removing any, so the counts stay as
        // loaded.
        val newLabels = current.labels.map { it.copy(selected = false) }
        val newMotivationCards = current.motivationCards.map { it.copy(content = "") }
        val newState = current.copy(labels = newLabels, motivationCards = newMotivationCards)
        _pageState.value = newState
        hasChanges.value = originalCharacter?.let { hasStateChanged(newState, it) } ?: false
    }

    /**
     * Builds a request that holds only changed parts. Name and background are set when they differ
     * from the baseline, and each nested section is set only when its builder returns non-null.
     * Builders compare the raw state text with the original before mapping blank to null, so a
     * blank field against a null original counts as a change and is sent as null. With no baseline
     * loaded, every comparison is against null, so sections whose fields are found in the state
     * are sent.
     */
    private fun buildIncrementalRequest(state: CharacterRemixPageState): CreateDerivativeCharacterRequest {
        val incrementalRequest = CreateDerivativeCharacterRequest()
        val original = originalCharacter

        if (original?.name != state.name) {
            // A name equal to the baseline is not sent; blank maps to null, though updateName
            // never produces a blank name.
            incrementalRequest.name = state.name.takeIf { it.isNotBlank() }
        }

        if (original?.background != state.backgroundStory) {
            incrementalRequest.background = state.backgroundStory.takeIf { it.isNotBlank() }
        }

        val changedDetailInfo = buildChangedDetailInfo(state, original?.detail_info)
        if (changedDetailInfo != null) {
            incrementalRequest.detail_info = changedDetailInfo
        }

        val changedAppearance = buildChangedAppearance(state, original?.appearance)
        if (changedAppearance != null) {
            incrementalRequest.appearance = changedAppearance
        }

        val changedPersonality = buildChangedPersonality(state, original?.personality)
        if (changedPersonality != null) {
            incrementalRequest.personality = changedPersonality
        }

        val changedBackgroundStory = buildChangedBackgroundStory(state, original?.background_story)
        if (changedBackgroundStory != null) {
            incrementalRequest.background_story = changedBackgroundStory
        }

        val changedRelationships = buildChangedRelationships(state, original?.relationships)
        if (changedRelationships != null) {
            incrementalRequest.relationships = changedRelationships
        }

        val changedTraumaAndMotivations = buildChangedTraumaAndMotivations(state, original?.trauma_and_motivations)
        if (changedTraumaAndMotivations != null) {
            incrementalRequest.trauma_and_motivations = changedTraumaAndMotivations
        }

        val changedLifestyle = buildChangedLifestyle(state, original?.lifestyle)
        if (changedLifestyle != null) {
            incrementalRequest.lifestyle = changedLifestyle
        }

        val changedDialogueStyle = buildChangedDialogueStyle(state, original?.dialogue_style)
        if (changedDialogueStyle != null) {
            incrementalRequest.dialogue_style = changedDialogueStyle
        }

        val changedSkillsAndAbilities = buildChangedSkillsAndAbilities(state, original?.skills_and_abilities)
        if (changedSkillsAndAbilities != null) {
            incrementalRequest.skills_and_abilities = changedSkillsAndAbilities
        }

        val changedSpecialTraits = buildChangedSpecialTraits(state, original?.special_traits)
        if (changedSpecialTraits != null) {
            incrementalRequest.special_traits = changedSpecialTraits
        }

        return incrementalRequest
    }

    private fun buildChangedDetailInfo(
        state: CharacterRemixPageState,
        original: DerivativeDetailInfo?
    ): DerivativeDetailInfo? {
        // MBTI comes from the info items by label, while education, hobbies and strengths come
        // from page 1 cards by exact title; a missing page or card gives null for that field.
        val labeledInfoItems = state.infoItems

        val mbti = labeledInfoItems
            .find { it.label == "MBTI" }
            ?.value

        val education = state.pages
            .getOrNull(1)
            ?.cards
            ?.find { it.title == "教育状况" }
            ?.content

        val hobbies = state.pages
            .getOrNull(1)
            ?.cards
            ?.find { it.title == "癖好" }
            ?.content

        val strengths = state.pages
            .getOrNull(1)
            ?.cards
            ?.find { it.title == "角色优点与缺点" }
            ?.content

        // Returns null only when all four fields match. One changed field sends the whole section
        // with every current value, blank ones as null; for example, editing education from "A" to
        // "B" sends "B" together with the unchanged mbti, hobbies and strengths.
        if (mbti == original?.mbti &&
            education == original?.education &&
            hobbies == original?.hobbies_or_habits &&
            strengths == original?.strengths_and_weaknesses) {
            return null
        }

        return DerivativeDetailInfo(
            mbti = mbti?.takeIf { it.isNotBlank() },
            education = education?.takeIf { it.isNotBlank() },
            hobbies_or_habits = hobbies?.takeIf { it.isNotBlank() },
            strengths_and_weaknesses = strengths?.takeIf { it.isNotBlank() }
        )
    }

    private fun buildChangedAppearance(
        state: CharacterRemixPageState,
        original: DerivativeAppearance?
    ): DerivativeAppearance? {
        // Unlike detail info, a missing page 2 skips the section entirely instead of comparing
        // nulls with the original.
        val page = state.pages.getOrNull(2) ?: return null

        fun getContent(title: String): String? {
            return page.cards.find { it.title == title }?.content
        }

        val appearanceOverview = getContent("外貌总览")
        val firstImpression = getContent("第一印象")
        val facialFeatures = getContent("脸部特征")
        val hairDescription = getContent("发型描述")
        val distinctiveMarks = getContent("显著标记")

        if (appearanceOverview == original?.appearance_overview &&
            firstImpression == original?.first_impression &&
            facialFeatures == original?.facial_features &&
            hairDescription == original?.hair_description &&
            distinctiveMarks == original?.distinctive_marks) {
            return null
        }

        return DerivativeAppearance(
            appearance_overview = appearanceOverview?.takeIf { it.isNotBlank() },
            first_impression = firstImpression?.takeIf { it.isNotBlank() },
            facial_features = facialFeatures?.takeIf { it.isNotBlank() },
            hair_description = hairDescription?.takeIf { it.isNotBlank() },
            distinctive_marks = distinctiveMarks?.takeIf { it.isNotBlank() }
        )
    }

    private fun buildChangedPersonality(
        state: CharacterRemixPageState,
        original: DerivativePersonality?
    ): DerivativePersonality? {
        // Personality spans two pages: the summary and external traits on page 1 and the hidden
        // traits on page 3. A missing page gives null for its fields without skipping the section.
        val basePage = state.pages.getOrNull(1)
        val depthPage = state.pages.getOrNull(3)

        fun getContent(page: CharacterRemixPagerPage?, title: String): String? {
            return page?.cards?.find { it.title == title }?.content
        }

        val summaryPersonality = getContent(basePage, "一句话概括性格")
        val externalPersonality = getContent(basePage, "对外展示的性格")
        val hiddenPersonality = getContent(depthPage, "隐蔽性格")
        val fears = getContent(depthPage, "恐惧")
        val caresAbout = getContent(depthPage, "关心的事物")
        val innerSecrets = getContent(depthPage, "内心秘密")

        if (summaryPersonality == original?.summary_personality &&
            externalPersonality == original?.external_personality &&
            hiddenPersonality == original?.hidden_personality &&
            fears == original?.fears &&
            caresAbout == original?.cares_about &&
            innerSecrets == original?.inner_secrets) {
            return null
        }

        return DerivativePersonality(
            summary_personality = summaryPersonality?.takeIf { it.isNotBlank() },
            external_personality = externalPersonality?.takeIf { it.isNotBlank() },
            hidden_personality = hiddenPersonality?.takeIf { it.isNotBlank() },
            fears = fears?.takeIf { it.isNotBlank() },
            cares_about = caresAbout?.takeIf { it.isNotBlank() },
            inner_secrets = innerSecrets?.takeIf { it.isNotBlank() }
        )
    }

    private fun buildChangedBackgroundStory(
        state: CharacterRemixPageState,
        original: DerivativeBackgroundStory?
    ): DerivativeBackgroundStory? {
        // Rebuilds the timeline from every item, titles included, and compares it as a whole list.
        // With no original timeline the comparison is against null, so the full list is sent even
        // when empty.
        val life_events_timeline = state.timelineItems.map {
            DerivativeLifeEvent(title = it.title, description = it.content)
        }
        if (life_events_timeline == original?.life_events_timeline) {
            return null
        }
        return DerivativeBackgroundStory(life_events_timeline = life_events_timeline)
    }

    private fun buildChangedRelationships(
        state: CharacterRemixPageState,
        original: DerivativeRelationships?
    ): DerivativeRelationships? {
        // Relationships are read only from page 1; without that page the section is skipped.
        val page = state.pages.getOrNull(1) ?: return null
        fun getContent(title: String): String? = page.cards.find { it.title == title }?.content

        val groupRole = getContent("团队定位")
        val viewOnLove = getContent("爱情观")
        val othersComments = getContent("他人评价")
        val socialAttitude = getContent("社交态度")
        val conflictResponse = getContent("冲突应对")
        val rivalsOrEnemies = getContent("宿敌/敌人")
        val familyRelationships = getContent("家庭关系")
        val friendRelationships = getContent("朋友关系")

        if (groupRole == original?.group_role &&
            viewOnLove == original?.view_on_love &&
            othersComments == original?.others_comments &&
            socialAttitude == original?.social_attitude &&
            conflictResponse == original?.conflict_response &&
            rivalsOrEnemies == original?.rivals_or_enemies &&
            familyRelationships == original?.family_relationships &&
            friendRelationships == original?.friend_relationships) {
            return null
        }

        return DerivativeRelationships(
            group_role = groupRole?.takeIf { it.isNotBlank() },
            view_on_love = viewOnLove?.takeIf { it.isNotBlank() },
            others_comments = othersComments?.takeIf { it.isNotBlank() },
            social_attitude = socialAttitude?.takeIf { it.isNotBlank() },
            conflict_response = conflictResponse?.takeIf { it.isNotBlank() },
            rivals_or_enemies = rivalsOrEnemies?.takeIf { it.isNotBlank() },
            family_relationships = familyRelationships?.takeIf { it.isNotBlank() },
            friend_relationships = friendRelationships?.takeIf { it.isNotBlank() }
        )
    }

    private fun buildChangedTraumaAndMotivations(
        state: CharacterRemixPageState,
        original: DerivativeTraumaAndMotivations?
    ): DerivativeTraumaAndMotivations? {
        // Cards are taken by position, not title: index 0 is the goal and index 1 the trauma text.
        val goal = state.motivationCards.getOrNull(0)?.content
        val trauma = state.motivationCards.getOrNull(1)?.content
        // Selected label texts keep the label order, and the list equality below depends on that
        // order. With no original labels, an empty selection still differs from null and counts as
        // a change.
        val selectedLabels = state.labels.filter { it.selected }.map { it.text }

        val originalLabels = original?.motivations?.selected_labels
        // The second motivation card is compared with the original trauma and current_state joined
        // by a newline, so the card counts as unchanged when it holds that joined text. For
        // example, trauma "A" and current_state "B" compare as "A\nB". If both are null, this
        // compares as "", so an empty card equals a missing original.
        // Joined the way buildMotivationCards fills the card (trimmed, blank parts skipped).
        val originalTraumaText = listOfNotNull(original?.trauma, original?.current_state)
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .joinToString("\n")
        val traumaUnchanged = trauma == originalTraumaText
        if (goal == original?.goal &&
            traumaUnchanged &&
            selectedLabels == originalLabels) {
            return null
        }

        // An unchanged card sends both original fields back, so neither is merged into the other.
        return DerivativeTraumaAndMotivations(
            goal = goal?.takeIf { it.isNotBlank() },
            trauma = if (traumaUnchanged) original?.trauma else trauma?.takeIf { it.isNotBlank() },
            motivations = DerivativeMotivations(selected_labels = selectedLabels.takeIf { it.isNotEmpty() }),
            current_state = if (traumaUnchanged) original?.current_state else null
        )
    }

    private fun buildChangedLifestyle(
        state: CharacterRemixPageState,
        original: DerivativeLifestyle?
    ): DerivativeLifestyle? {
        // Lifestyle reads its four cards from page 1 and returns null when the page is absent; its
        // hobbies card has a different title from the one detail info reads.
        val page = state.pages.getOrNull(1) ?: return null
        fun getContent(title: String): String? = page.cards.find { it.title == title }?.content

        val hobbies = getContent("兴趣爱好")
        val dailyRoutines = getContent("日常作息")
        val consumerAttitude = getContent("消费态度")
        val leisureActivities = getContent("休闲活动")

        if (hobbies == original?.hobbies &&
            dailyRoutines == original?.daily_routines &&
            consumerAttitude == original?.consumer_attitude &&
            leisureActivities == original?.leisure_activities) {
            return null
        }

        // takeIf with isNullOrBlank gives the same result as the ?.takeIf with isNotBlank used in
        // the other builders.
        return DerivativeLifestyle(
            hobbies = hobbies.takeIf { !it.isNullOrBlank() },
            daily_routines = dailyRoutines.takeIf { !it.isNullOrBlank() },
            consumer_attitude = consumerAttitude.takeIf { !it.isNullOrBlank() },
            leisure_activities = leisureActivities.takeIf { !it.isNullOrBlank() }
        )
    }

    private fun buildChangedDialogueStyle(
        state: CharacterRemixPageState,
        original: DerivativeDialogueStyle?
    ): DerivativeDialogueStyle? {
        val page = state.pages.getOrNull(1) ?: return null
        // Only the tone card is compared and sent; no other dialogue field is built here.
        val toneContent = page.cards.find { it.title == "对话语气" }?.content

        if (toneContent == original?.tone) {
            return null
        }

        return DerivativeDialogueStyle(
            tone = toneContent?.takeIf { it.isNotBlank() }
        )
    }

    private fun buildChangedSkillsAndAbilities(
        state: CharacterRemixPageState,
        original: DerivativeSkillsAndAbilities?
    ): DerivativeSkillsAndAbilities? {
        // Uses the same page-1 lookup and skip rule as lifestyle, for four skill cards.
        val page = state.pages.getOrNull(1) ?: return null
        fun getContent(title: String): String? = page.cards.find { it.title == title }?.content

        val innateTalents = getContent("天赋")
        val specialTraining = getContent("特殊训练")
        val skilledAbilities = getContent("擅长能力")
        val weaknesses = getContent("弱点")

        if (innateTalents == original?.innate_talents &&
            specialTraining == original?.special_training &&
            skilledAbilities == original?.skilled_abilities &&
            weaknesses == original?.weaknesses) {
            return null
        }

        return DerivativeSkillsAndAbilities(
            innate_talents = innateTalents.takeIf { !it.isNullOrBlank() },
            special_training = specialTraining.takeIf { !it.isNullOrBlank() },
            skilled_abilities = skilledAbilities.takeIf { !it.isNullOrBlank() },
            weaknesses = weaknesses.takeIf { !it.isNullOrBlank() }
        )
    }

    private fun buildChangedSpecialTraits(
        state: CharacterRemixPageState,
        original: DerivativeSpecialTraits?
    ): DerivativeSpecialTraits? {
        // Special traits are the only section read from page 0; a missing page skips it.
        val page = state.pages.getOrNull(0) ?: return null
        fun getContent(title: String): String? = page.cards.find { it.title == title }?.content

        val specialAbilities = getContent("超能力/魔法/科技增强")
        val equipmentOrCompanions = getContent("武器/交通工具/宠物")
        val symbolicItems = getContent("重要物品或象征")
        val otherSpecialTraits = getContent("其他特殊设定")

        if (specialAbilities == original?.special_abilities &&
            equipmentOrCompanions == original?.equipment_or_companions &&
            symbolicItems == original?.symbolic_items &&
            otherSpecialTraits == original?.other_special_traits) {
            return null
        }

        return DerivativeSpecialTraits(
            special_abilities = specialAbilities.takeIf { !it.isNullOrBlank() },
            equipment_or_companions = equipmentOrCompanions.takeIf { !it.isNullOrBlank() },
            symbolic_items = symbolicItems.takeIf { !it.isNullOrBlank() },
            other_special_traits = otherSpecialTraits.takeIf { !it.isNullOrBlank() }
        )
    }

    /**
     * Returns null before a successful load; each reset method handles that null in its own way.
     */
    private fun getInitialState(): CharacterRemixPageState? {
        // Rebuilt with allowReuse set, so reset sections take the form this editor shows.
        return originalCharacter?.let { CharacterRemixPageState.fromDerivativeCharacter(it, allowReuse = true) }
    }

    /**
     * Compares only the name, the background and the timeline contents, with null descriptions
     * mapped to "". For example, original descriptions ["x", null] equal state contents ["x", ""].
     * The result only drives hasChanges; save does not consult it and diffs each section itself.
     */
    private fun hasStateChanged(state: CharacterRemixPageState, original: DerivativeCharacter): Boolean {
        return state.name != original.name ||
                state.backgroundStory != original.background ||
                state.timelineItems.map { it.content } != original.background_story?.life_events_timeline?.map { it.description ?: "" }
    }

    /**
     * 保存当前数据
     */
    fun save() {
        // Checks run in order: no sid, no state, or a save already in progress each make the call
        // a no-op.
        val targetSid = sid ?: return

        val current = _pageState.value ?: return

        if (isSaving) return

        // The state captured above is what gets diffed, so edits made while the request runs are
        // not part of this save.
        launchSafe {
            try {
                // Set inside the coroutine and paired with the finally block, which also calls
                // emitIdle after emitLoading whatever the outcome.
                isSaving = true
                emitLoading()
                val request = buildIncrementalRequest(current)
                val response = api.saveDerivativeCharacter(targetSid, request)

                Logger.d("save result = $response")
                // A non-200 status or missing data posts no result and leaves hasChanges and the
                // baseline untouched.
                if (response.status == 200 && response.data != null) {
                    val saveResult = response.data

                    // A false changed flag takes precedence over created and updated. When changed
                    // is true but neither of the other flags is set, no result is posted, though
                    // hasChanges is still cleared.
                    if(!saveResult.changed) {
                        _saveResult.postValue(SaveResult.NoChange)
                    } else if (saveResult.created) {
                        _saveResult.postValue(SaveResult.Created)
                        // The returned character becomes the new baseline, so later diffs and
                        // resets use the saved version; the page state itself is not rebuilt from
                        // it.
                        originalCharacter = saveResult.character
                    } else if (saveResult.updated) {
                        _saveResult.postValue(SaveResult.Updated)
                        originalCharacter = saveResult.character
                    }
                    // Cleared for every 200 response with data, including NoChange; postValue is
                    // used because this runs inside the coroutine.
                    hasChanges.postValue(false)

                }
            } finally {
                isSaving = false
                emitIdle()
            }
        }
    }
}
