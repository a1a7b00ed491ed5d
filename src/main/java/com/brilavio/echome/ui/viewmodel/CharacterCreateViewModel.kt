/*
 * Holds the whole character form as one LiveData draft per section, and turns those drafts into a
 * preview CharacterDetailData, a saved-draft payload, or a JSON request body. Screens read the
 * drafts and write to them through the setters and the update* mappers. setEditDetail and
 * applySavedDraftPayload replace every draft at once, from a server detail or from a stored
 * payload. submitCharacter first uploads any new avatar or role image through uploadToCos, then
 * sends buildCreateBody to the update call when an edit cid is set and to the create call
 * otherwise. loadCharacterTypes fills the tag lists that buildCreateBody uses to map tag text to a
 * tag type, so that mapping has no effect until those lists are posted.
 */
package com.brilavio.echome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilavio.echome.network.model.COSUploadURLRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.brilavio.echome.base.BaseViewModel
import com.brilavio.echome.network.model.ApiResponse
import com.brilavio.echome.network.model.Appearance
import com.brilavio.echome.network.model.BackgroundStory
import com.brilavio.echome.network.model.CharacterDetailData
import com.brilavio.echome.network.model.DetailInfo
import com.brilavio.echome.network.model.DialogueStyle
import com.brilavio.echome.network.model.GoalsAndMotivations
import com.brilavio.echome.network.model.Lifestyle
import com.brilavio.echome.network.model.Motivations
import com.brilavio.echome.network.model.Personality
import com.brilavio.echome.network.model.Relationships
import com.brilavio.echome.network.model.SkillsAndAbilities
import com.brilavio.echome.network.model.SpecialTraits
import com.brilavio.echome.network.model.TagData
import com.brilavio.echome.network.model.TagItem
import com.brilavio.echome.util.UploadMediaFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Nearly every draft write uses setValue rather than postValue, so those setters must run on the
 * main thread; only the network and upload paths use postValue.
 */
class CharacterCreateViewModel : BaseViewModel() {

    /**
     * Built once per view model. Character, tag and upload-parameter requests go through it, while
     * the file bytes themselves go out through separate OkHttpClient instances in the upload
     * helpers.
     */
    private val api =
        com.brilavio.echome.network.ApiClient.create(com.brilavio.echome.network.service.ApiService::class.java)

    /**
     * A non-blank value here makes submitCharacter send an update instead of a create.
     * setEditDetail sets it only when the detail has a non-blank cid. applySavedDraftPayload
     * always resets it to null, so a restored draft is submitted as a new character.
     */
    private val _editCid: MutableLiveData<String?> = MutableLiveData<String?>(null)
    private val editCid: LiveData<String?> = _editCid

    /**
     * Holds either a path the user picked or, after submitCharacter uploads a file, the URL the
     * upload returned. setAvatarUri stores trimmed text, and stores null for blank text.
     */
    private val _avatarUri: MutableLiveData<String?> = MutableLiveData<String?>(null)
    val avatarUri: LiveData<String?> = _avatarUri

    private val _roleImageUri: MutableLiveData<String?> = MutableLiveData<String?>(null)
    val roleImageUri: LiveData<String?> = _roleImageUri

    /**
     * ageText and heightText stay raw text, so partial input such as "1" survives while typing.
     * They are parsed to numbers only in buildPreviewDetailData and buildCreateBody.
     */
    private val _basicDraft = MutableLiveData(CharacterBasicDraft())
    val basicDraft: LiveData<CharacterBasicDraft> get() = _basicDraft

    private val _detailInfoDraft = MutableLiveData(DetailInfoDraft())
    val detailInfoDraft: LiveData<DetailInfoDraft> get() = _detailInfoDraft

    private val _appearanceDraft = MutableLiveData(AppearanceDraft())
    val appearanceDraft: LiveData<AppearanceDraft> get() = _appearanceDraft

    private val _personalityDraft = MutableLiveData(PersonalityDraft())
    val personalityDraft: LiveData<PersonalityDraft> get() = _personalityDraft

    private val _backgroundStoryDraft = MutableLiveData(BackgroundStoryDraft())
    val backgroundStoryDraft: LiveData<BackgroundStoryDraft> get() = _backgroundStoryDraft

    private val _relationshipDraft = MutableLiveData(RelationshipDraft())
    val relationshipDraft: LiveData<RelationshipDraft> get() = _relationshipDraft

    private val _goalsDraft = MutableLiveData(GoalsAndMotivationsDraft())
    val goalsDraft: LiveData<GoalsAndMotivationsDraft> get() = _goalsDraft

    private val _lifestyleDraft = MutableLiveData(LifestyleDraft())
    val lifestyleDraft: LiveData<LifestyleDraft> get() = _lifestyleDraft

    private val _dialogueStyleDraft = MutableLiveData(DialogueStyleDraft())
    val dialogueStyleDraft: LiveData<DialogueStyleDraft> get() = _dialogueStyleDraft

    private val _skillsDraft = MutableLiveData(SkillsAndAbilitiesDraft())
    val skillsDraft: LiveData<SkillsAndAbilitiesDraft> get() = _skillsDraft

    private val _specialTraitsDraft = MutableLiveData(SpecialTraitsDraft())
    val specialTraitsDraft: LiveData<SpecialTraitsDraft> get() = _specialTraitsDraft

    /**
     * A list of named traits, each with key/value items. It is serialized into the same array
     * shape by buildRadarTraitsJson and by the radar section of buildCreateBody.
     */
    private val _radarTraits = MutableLiveData<List<RadarTrait>>(emptyList())
    val radarTraits: LiveData<List<RadarTrait>> get() = _radarTraits

    /**
     * Replaces the whole list; no merging with the previous traits is done.
     */
    fun updateRadarTraits(list: List<RadarTrait>) {
        _radarTraits.value = list
    }

    /**
     * Starts with one filled sample pair, so a new form shows an example. Every loader that
     * restores examples puts in one blank pair when its list is empty, so those paths never leave
     * the list empty.
     */
    private val _dialogueExamples = MutableLiveData<List<DialogueExampleDraft>>(
        listOf(
            DialogueExampleDraft(
                left = "嗨，艾米丽！今天过得怎么样？",
                right = "你好啊！今天过得很充实呢，早上在出版社完成了一本新书的校对，午休时间还去了附近的公园散步。阳光正好，看到很多可爱的小狗。你今天怎么样？有什么开心的事情吗？",
            ),
        )
    )
    /**
     * Observers receive a new list instance on every change, because addDialogueExample and
     * updateExample build fresh lists instead of mutating the current one.
     */
    val dialogueExamples: LiveData<List<DialogueExampleDraft>> get() = _dialogueExamples

    /**
     * Filled only by loadCharacterTypes. buildCreateBody matches against the feature, role-type
     * and sex-role lists; gender is sent as trimmed text and is never matched against genderTags.
     */
    private val _featureTags: MutableLiveData<List<TagItem>> = MutableLiveData<List<TagItem>>(emptyList())
    val featureTags: LiveData<List<TagItem>> = _featureTags

    private val _roleTypeTags: MutableLiveData<List<TagItem>> = MutableLiveData<List<TagItem>>(emptyList())
    val roleTypeTags: LiveData<List<TagItem>> = _roleTypeTags

    private val _genderTags: MutableLiveData<List<TagItem>> = MutableLiveData<List<TagItem>>(emptyList())
    val genderTags: LiveData<List<TagItem>> = _genderTags

    private val _sexRoleTags: MutableLiveData<List<TagItem>> = MutableLiveData<List<TagItem>>(emptyList())
    val sexRoleTags: LiveData<List<TagItem>> = _sexRoleTags

    /**
     * Starts with no value, so observers get nothing until submitCharacter sets it to false at the
     * start of a submit. It becomes true only after the server answers with status 200.
     */
    private val _createOk: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val createOk: LiveData<Boolean> = _createOk

    /**
     * Cleared to null at the start of each submit. Later it is set to the server message, the
     * exception message, or a fixed fallback text.
     */
    private val _createErrorMsg: MutableLiveData<String?> = MutableLiveData<String?>()
    val createErrorMsg: LiveData<String?> = _createErrorMsg

    /**
     * Replaces every draft with the payload's values through setValue. The URIs go through the
     * setters, so blank ones become null. An empty dialogueExamples list becomes one blank
     * DialogueExampleDraft, so the editor always has at least one row.
     */
    internal fun applySavedDraftPayload(payload: SavedRoleDraftPayload) {
        _editCid.value = null
        setAvatarUri(payload.avatarUri)
        setRoleImageUri(payload.roleImageUri)
        _basicDraft.value = payload.basicDraft
        _detailInfoDraft.value = payload.detailInfoDraft
        _appearanceDraft.value = payload.appearanceDraft
        _personalityDraft.value = payload.personalityDraft
        _backgroundStoryDraft.value = payload.backgroundStoryDraft
        _relationshipDraft.value = payload.relationshipDraft
        _goalsDraft.value = payload.goalsDraft
        _lifestyleDraft.value = payload.lifestyleDraft
        _dialogueStyleDraft.value = payload.dialogueStyleDraft
        _skillsDraft.value = payload.skillsDraft
        _specialTraitsDraft.value = payload.specialTraitsDraft
        _radarTraits.value = payload.radarTraits
        _dialogueExamples.value = payload.dialogueExamples.ifEmpty { listOf(DialogueExampleDraft()) }
    }

    /**
     * Takes a snapshot of the current drafts. A null LiveData value falls back to that section's
     * default draft. The edit cid is not stored, so applySavedDraftPayload on this payload always
     * produces a create rather than an update.
     */
    internal fun buildSavedDraftPayload(): SavedRoleDraftPayload {
        return SavedRoleDraftPayload(
            avatarUri = _avatarUri.value,
            roleImageUri = _roleImageUri.value,
            basicDraft = _basicDraft.value ?: CharacterBasicDraft(),
            detailInfoDraft = _detailInfoDraft.value ?: DetailInfoDraft(),
            appearanceDraft = _appearanceDraft.value ?: AppearanceDraft(),
            personalityDraft = _personalityDraft.value ?: PersonalityDraft(),
            backgroundStoryDraft = _backgroundStoryDraft.value ?: BackgroundStoryDraft(),
            relationshipDraft = _relationshipDraft.value ?: RelationshipDraft(),
            goalsDraft = _goalsDraft.value ?: GoalsAndMotivationsDraft(),
            lifestyleDraft = _lifestyleDraft.value ?: LifestyleDraft(),
            dialogueStyleDraft = _dialogueStyleDraft.value ?: DialogueStyleDraft(),
            skillsDraft = _skillsDraft.value ?: SkillsAndAbilitiesDraft(),
            specialTraitsDraft = _specialTraitsDraft.value ?: SpecialTraitsDraft(),
            radarTraits = _radarTraits.value ?: emptyList(),
            dialogueExamples = _dialogueExamples.value ?: emptyList(),
        )
    }

    /**
     * Builds the display model locally, with no network call. Unlike buildCreateBody, it turns
     * blank text into null, drops empty life events, and caps the features list. The avatar and
     * image are the current URIs as stored, which can still be local paths before upload.
     */
    fun buildPreviewDetailData(): CharacterDetailData {
        val basic = _basicDraft.value ?: CharacterBasicDraft()
        val detail = _detailInfoDraft.value ?: DetailInfoDraft()
        val appearance = _appearanceDraft.value ?: AppearanceDraft()
        val personality = _personalityDraft.value ?: PersonalityDraft()
        val backgroundStory = _backgroundStoryDraft.value ?: BackgroundStoryDraft()
        val relationships = _relationshipDraft.value ?: RelationshipDraft()
        val goals = _goalsDraft.value ?: GoalsAndMotivationsDraft()
        val lifestyle = _lifestyleDraft.value ?: LifestyleDraft()
        val dialogueStyle = _dialogueStyleDraft.value ?: DialogueStyleDraft()
        val skills = _skillsDraft.value ?: SkillsAndAbilitiesDraft()
        val specialTraits = _specialTraitsDraft.value ?: SpecialTraitsDraft()

        // The trim and blank check mean a stored blank value reaches the preview as an absent
        // image rather than an empty string.
        val avatar = _avatarUri.value?.trim()?.takeIf { it.isNotBlank() }
        val image = _roleImageUri.value?.trim()?.takeIf { it.isNotBlank() }

        // Example: "  " gives null and " Tom " gives "Tom". It is used for every optional text
        // field in the preview.
        fun nonBlankOrNull(text: String?): String? = text?.trim()?.takeIf { it.isNotBlank() }

        // Example: "170 " gives 170, while "" or "abc" give null. Height can therefore be absent
        // in the preview, but age falls back to 0 through its own toIntOrNull chain.
        fun intOrNull(text: String): Int? = text.trim().toIntOrNull()

        // Example: [" cat", "cat", "", "dog"] gives ["cat", "dog"]. At most the first 12 distinct
        // values are kept. buildCreateBody applies neither the dedupe nor the cap.
        val features = basic.features.map { it.trim() }
            .filter { it.isNotBlank() }.distinct().take(12)

        // The first five positional arguments are the fixed constants 0, null, null, "" and "".
        // Among the positional arguments, only roleType comes from the draft. The trailing nine
        // nulls are also constants.
        return CharacterDetailData(
            0,
            null,
            null,
            "",
            "",
            basic.roleType.trim(),
            name = basic.name.trim(),
            image = image,
            avatar = avatar,
            gender = basic.gender.trim(),
            age = basic.ageText.trim().toIntOrNull() ?: 0,
            height = intOrNull(basic.heightText),
            identity_hidden = basic.identityHidden,
            hidden_identity = if (basic.identityHidden) nonBlankOrNull(basic.hiddenIdentity) else null,
            race = nonBlankOrNull(basic.race),
            sex_role = nonBlankOrNull(basic.sexRole),
            features = features,
            identity = nonBlankOrNull(basic.identity),
            background = nonBlankOrNull(basic.background),
            opening_remark = nonBlankOrNull(basic.openingRemark),
            detail_info = DetailInfo(
                mbti = nonBlankOrNull(detail.mbti),
                education = nonBlankOrNull(detail.education),
                hobbies_or_habits = nonBlankOrNull(detail.hobbiesOrHabits),
                nationality_or_region = nonBlankOrNull(detail.nationalityOrRegion),
                strengths_and_weaknesses = nonBlankOrNull(detail.strengthsAndWeaknesses),
            ),
            appearance = Appearance(
                body_type = nonBlankOrNull(appearance.bodyType),
                skin_features = nonBlankOrNull(appearance.skinFeatures),
                facial_features = nonBlankOrNull(appearance.facialFeatures),
                face_description = nonBlankOrNull(appearance.faceDescription),
                first_impression = nonBlankOrNull(appearance.firstImpression),
                hair_description = nonBlankOrNull(appearance.hairDescription),
                distinctive_marks = nonBlankOrNull(appearance.distinctiveMarks),
                appearance_overview = nonBlankOrNull(appearance.appearanceOverview),
            ),
            personality = Personality(
                fears = nonBlankOrNull(personality.fears),
                cares_about = nonBlankOrNull(personality.caresAbout),
                inner_secrets = nonBlankOrNull(personality.innerSecrets),
                hidden_personality = nonBlankOrNull(personality.hiddenPersonality),
                summary_personality = nonBlankOrNull(personality.summaryPersonality),
                external_personality = nonBlankOrNull(personality.externalPersonality),
            ),
            background_story = BackgroundStory(
                family_background = nonBlankOrNull(backgroundStory.familyBackground),
                setbacks_and_losses = nonBlankOrNull(backgroundStory.setbacksAndLosses),
                life_events_timeline = backgroundStory.lifeEventsTimeline.mapNotNull { e ->
                    val t = e.title.trim()
                    // Each field is trimmed only for the emptiness test; the stored values go
                    // through nonBlankOrNull separately.
                    val i = e.impact.trim()
                    val d = e.description.trim()
                    // An event whose three fields are all blank is dropped. Example: title "Move",
                    // impact "  ", description "" becomes a LifeEvent with title "Move" and the
                    // other two fields null.
                    if (t.isBlank() && i.isBlank() && d.isBlank()) return@mapNotNull null
                    // This is the network model LifeEvent, named in full because setEditDetail
                    // uses an unqualified LifeEvent of a different type for the draft.
                    com.brilavio.echome.network.model.LifeEvent(
                        title = nonBlankOrNull(e.title),
                        impact = nonBlankOrNull(e.impact),
                        description = nonBlankOrNull(e.description),
                    )
                },
                educational_experience = nonBlankOrNull(backgroundStory.educationalExperience),
            ),
            relationships = Relationships(
                group_role = nonBlankOrNull(relationships.groupRole),
                view_on_love = nonBlankOrNull(relationships.viewOnLove),
                others_comments = nonBlankOrNull(relationships.othersComments),
                social_attitude = nonBlankOrNull(relationships.socialAttitude),
                conflict_response = nonBlankOrNull(relationships.conflictResponse),
                rivals_or_enemies = nonBlankOrNull(relationships.rivalsOrEnemies),
                family_relationships = nonBlankOrNull(relationships.familyRelationships),
                friend_relationships = nonBlankOrNull(relationships.friendRelationships),
            ),
            goals_and_motivations = GoalsAndMotivations(
                goal = nonBlankOrNull(goals.goal),
                obstacles = nonBlankOrNull(goals.obstacles),
                motivations = Motivations(
                    selected_labels = goals.motivations.selectedLabels.let { labels ->
                        val cleaned = labels.map { it.trim() }
                            .filter { it.isNotBlank() }
                        // Labels are trimmed and blanks are removed. If nothing remains the result
                        // is null, so the preview cannot tell "no selection" from "all blank".
                        // Indexes are only turned into null when the list is empty.
                        cleaned.ifEmpty { null }
                    },
                    selected_indexes = goals.motivations.selectedIndexes.ifEmpty { null },
                ),
                current_state = nonBlankOrNull(goals.currentState),
                other_motivations = nonBlankOrNull(goals.otherMotivations),
            ),
            lifestyle = Lifestyle(
                hobbies = nonBlankOrNull(lifestyle.hobbies),
                daily_routines = nonBlankOrNull(lifestyle.dailyRoutines),
                consumer_attitude = nonBlankOrNull(lifestyle.consumerAttitude),
                leisure_activities = nonBlankOrNull(lifestyle.leisureActivities),
            ),
            dialogue_style = DialogueStyle(
                tone = nonBlankOrNull(dialogueStyle.tone),
                style_examples = buildDialogueExamples(),
            ),
            skills_and_abilities = SkillsAndAbilities(
                weaknesses = nonBlankOrNull(skills.weaknesses),
                innate_talents = nonBlankOrNull(skills.innateTalents),
                special_training = nonBlankOrNull(skills.specialTraining),
                skilled_abilities = nonBlankOrNull(skills.skilledAbilities),
            ),
            special_traits = SpecialTraits(
                symbolic_items = nonBlankOrNull(specialTraits.symbolicItems),
                special_abilities = nonBlankOrNull(specialTraits.specialAbilities),
                other_special_traits = nonBlankOrNull(specialTraits.otherSpecialTraits),
                equipment_or_companions = nonBlankOrNull(specialTraits.equipmentOrCompanions),
            ),
            radar_traits = buildRadarTraitsJson(),
            custom_module = com.google.gson.JsonNull.INSTANCE,
            scenerios = com.google.gson.JsonArray(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        )
    }

    /**
     * Produces [{"name": ..., "items": [{"key": ..., "value": int}]}]. Names and keys are trimmed;
     * values are copied unchanged. parseRadarTraitsJson reads this same shape back.
     */
    private fun buildRadarTraitsJson(): JsonElement {
        val traits = _radarTraits.value ?: emptyList()
        val arr = com.google.gson.JsonArray()
        traits.forEach { t ->
            val o = JsonObject()
            o.addProperty("name", t.name.trim())
            val items = com.google.gson.JsonArray()
            t.items.forEach { it2 ->
                val io = JsonObject()
                io.addProperty("key", it2.key.trim())
                io.addProperty("value", it2.value)
                items.add(io)
            }
            o.add("items", items)
            arr.add(o)
        }
        return arr
    }

    /**
     * Runs in viewModelScope and publishes with postValue, so the lists update asynchronously
     * after the call returns. After it completes, roleTypeTags is never empty, because both the
     * empty-response path and the failure path fall back to defaultRoleTypeTags.
     */
    fun loadCharacterTypes() {
        viewModelScope.launch {
            try {
                val resp: ApiResponse<TagData> = api.getCharacterTypes()
                val data = resp.data

                // A null data field in the response is treated the same as empty lists.
                _featureTags.postValue(data?.feature ?: emptyList())
                _genderTags.postValue(data?.gender ?: emptyList())
                _sexRoleTags.postValue(data?.sexRole ?: emptyList())

                val roleTypes = data?.roleType ?: emptyList()
                _roleTypeTags.postValue(if (roleTypes.isEmpty()) defaultRoleTypeTags() else roleTypes)
            } catch (_: Exception) {
                // Any exception, including a network failure, clears every list except role types.
                _featureTags.postValue(emptyList())
                _genderTags.postValue(emptyList())
                _sexRoleTags.postValue(emptyList())
                _roleTypeTags.postValue(defaultRoleTypeTags())
            }
        }
    }

    /**
     * Builds four local tags with id 0 and en "local". Each type is "local_" plus the label's
     * String.hashCode, which depends only on the label's content and can be negative, such as
     * "local_-12345". normalizeTagType can match these by zh and then send the local type. Because
     * all four share en "local", the input "local" matches the first of them.
     */
    private fun defaultRoleTypeTags(): List<TagItem> {
        return listOf(
            "影视游戏",
            "动漫",
            "小说",
            "其他",
        ).map { zh ->
            TagItem(
                en = "local",
                id = 0,
                type = "local_" + zh.hashCode().toString(),
                zh = zh,
            )
        }
    }

    /**
     * A null detail is ignored. Otherwise every section draft is overwritten; a section missing in
     * the detail becomes a draft of empty strings rather than keeping its earlier contents.
     */
    fun setEditDetail(detail: CharacterDetailData?) {
        detail ?: return
        val cid = detail.cid.trim()
        // A blank cid leaves any earlier _editCid in place; it is not cleared here.
        if (cid.isNotBlank()) _editCid.value = cid

        setAvatarUri(detail.avatar?.trim())
        setRoleImageUri(detail.image?.trim())

        // ageText comes from age.toString(), so an age of 0 appears as "0". A null height becomes
        // "". allowReuse and isPublic are not read from the detail, so they keep
        // CharacterBasicDraft's defaults.
        _basicDraft.value = CharacterBasicDraft(
            roleType = detail.role_type ?: "",
            name = detail.name ?: "",
            gender = detail.gender ?: "",
            ageText = detail.age.toString(),
            heightText = detail.height?.toString() ?: "",
            race = detail.race ?: "",
            identity = detail.identity ?: "",
            sexRole = detail.sex_role ?: "",
            identityHidden = detail.identity_hidden,
            hiddenIdentity = detail.hidden_identity ?: "",
            background = detail.background ?: "",
            openingRemark = detail.opening_remark ?: "",
            features = detail.features ?: emptyList(),
        )

        detail.detail_info.also {
            _detailInfoDraft.value = DetailInfoDraft(
                mbti = it?.mbti ?: "",
                education = it?.education ?: "",
                hobbiesOrHabits = it?.hobbies_or_habits ?: "",
                nationalityOrRegion = it?.nationality_or_region ?: "",
                strengthsAndWeaknesses = it?.strengths_and_weaknesses ?: "",
            )
        }

        detail.appearance.also {
            _appearanceDraft.value = AppearanceDraft(
                bodyType = it?.body_type ?: "",
                skinFeatures = it?.skin_features ?: "",
                facialFeatures = it?.facial_features ?: "",
                faceDescription = it?.face_description ?: "",
                firstImpression = it?.first_impression ?: "",
                hairDescription = it?.hair_description ?: "",
                distinctiveMarks = it?.distinctive_marks ?: "",
                appearanceOverview = it?.appearance_overview ?: "",
            )
        }

        detail.personality.also {
            _personalityDraft.value = PersonalityDraft(
                fears = it?.fears ?: "",
                caresAbout = it?.cares_about ?: "",
                innerSecrets = it?.inner_secrets ?: "",
                hiddenPersonality = it?.hidden_personality ?: "",
                summaryPersonality = it?.summary_personality ?: "",
                externalPersonality = it?.external_personality ?: "",
            )
        }

        // Timeline entries become the unqualified draft LifeEvent, and null fields become "".
        // Unlike the preview, no entry is dropped here.
        detail.background_story.also {
            _backgroundStoryDraft.value = BackgroundStoryDraft(
                familyBackground = it?.family_background ?: "",
                setbacksAndLosses = it?.setbacks_and_losses ?: "",
                lifeEventsTimeline = (it?.life_events_timeline ?: emptyList()).map { e ->
                    LifeEvent(
                        title = e.title ?: "",
                        impact = e.impact ?: "",
                        description = e.description ?: "",
                    )
                },
                educationalExperience = it?.educational_experience ?: "",
            )
        }

        detail.relationships.also {
            _relationshipDraft.value = RelationshipDraft(
                groupRole = it?.group_role ?: "",
                viewOnLove = it?.view_on_love ?: "",
                othersComments = it?.others_comments ?: "",
                socialAttitude = it?.social_attitude ?: "",
                conflictResponse = it?.conflict_response ?: "",
                rivalsOrEnemies = it?.rivals_or_enemies ?: "",
                familyRelationships = it?.family_relationships ?: "",
                friendRelationships = it?.friend_relationships ?: "",
            )
        }

        // A null motivations object gives empty label and index lists, which round-trip to [] in
        // buildCreateBody.
        detail.goals_and_motivations.also {
            val motivations = MotivationsDraft(
                selectedLabels = it?.motivations?.selected_labels ?: emptyList(),
                selectedIndexes = it?.motivations?.selected_indexes ?: emptyList(),
            )
            _goalsDraft.value = GoalsAndMotivationsDraft(
                goal = it?.goal ?: "",
                obstacles = it?.obstacles ?: "",
                motivations = motivations,
                currentState = it?.current_state ?: "",
                otherMotivations = it?.other_motivations ?: "",
            )
        }

        detail.lifestyle.also {
            _lifestyleDraft.value = LifestyleDraft(
                hobbies = it?.hobbies ?: "",
                dailyRoutines = it?.daily_routines ?: "",
                consumerAttitude = it?.consumer_attitude ?: "",
                leisureActivities = it?.leisure_activities ?: "",
            )
        }

        detail.dialogue_style.also {
            _dialogueStyleDraft.value = DialogueStyleDraft(tone = it?.tone ?: "")
            // A null or malformed style_examples value parses to an empty list, which is then
            // replaced by one blank pair.
            val examples = parseDialogueExamplesJson(it?.style_examples)
            _dialogueExamples.value = examples.ifEmpty { listOf(DialogueExampleDraft()) }
        }

        detail.skills_and_abilities.also {
            _skillsDraft.value = SkillsAndAbilitiesDraft(
                weaknesses = it?.weaknesses ?: "",
                innateTalents = it?.innate_talents ?: "",
                specialTraining = it?.special_training ?: "",
                skilledAbilities = it?.skilled_abilities ?: "",
            )
        }

        detail.special_traits.also {
            _specialTraitsDraft.value = SpecialTraitsDraft(
                symbolicItems = it?.symbolic_items ?: "",
                specialAbilities = it?.special_abilities ?: "",
                otherSpecialTraits = it?.other_special_traits ?: "",
                equipmentOrCompanions = it?.equipment_or_companions ?: "",
            )
        }

        // The radar list is replaced only when parsing yields at least one trait. Otherwise the
        // current list, possibly from an earlier edit, is kept.
        parseRadarTraitsJson(detail.radar_traits).also { traits ->
            if (traits.isNotEmpty()) _radarTraits.value = traits
        }
    }

    /**
     * Accepts two element shapes: an array [left, right, ...], where items past the second are
     * ignored, or an object {"left", "right"}. A non-array wrapper gives an empty list. Example:
     * [["hi","yo"], {"left":"a"}, 5] gives two drafts, and 5 is skipped.
     */
    private fun parseDialogueExamplesJson(wrapper: JsonElement?): List<DialogueExampleDraft> {
        val arr = wrapper as? com.google.gson.JsonArray ?: return emptyList()
        val out = mutableListOf<DialogueExampleDraft>()
        arr.forEach { el ->
            val arr2 = el as? com.google.gson.JsonArray
            // Array pairs are kept even when both sides are blank. Arrays shorter than two items
            // fall through to the object check and are skipped there.
            if (arr2 != null && arr2.size() >= 2) {
                out.add(
                    DialogueExampleDraft(
                        left = asStringOrNull(arr2.get(0)) ?: "",
                        right = asStringOrNull(arr2.get(1)) ?: "",
                    )
                )
                return@forEach
            }

            val obj = el as? JsonObject ?: return@forEach
            val left = obj.get("left")?.let { asStringOrNull(it) } ?: ""
            val right = obj.get("right")?.let { asStringOrNull(it) } ?: ""
            // An object entry is kept only when at least one side has text; {"left":"","right":"
            // "} is dropped.
            if (left.isNotBlank() || right.isNotBlank()) {
                out.add(DialogueExampleDraft(left = left, right = right))
            }
        }
        return out
    }

    /**
     * Elements that are not objects are skipped. A trait is kept when its name is non-blank or it
     * has at least one item, so {"name":"","items":[]} is dropped.
     */
    private fun parseRadarTraitsJson(wrapper: JsonElement?): List<RadarTrait> {
        val arr = wrapper as? com.google.gson.JsonArray ?: return emptyList()
        val out = mutableListOf<RadarTrait>()
        arr.forEach { el ->
            val obj = el as? JsonObject ?: return@forEach
            val name = obj.get("name")?.let { asStringOrNull(it) } ?: ""
            val itemsEl = obj.get("items") as? com.google.gson.JsonArray
            val items = itemsEl?.mapNotNull { itEl ->
                val io = itEl as? JsonObject ?: return@mapNotNull null
                val key = io.get("key")?.let { asStringOrNull(it) } ?: ""
                // Gson's asInt truncates numbers, so 7.9 gives 7. A non-numeric string such as
                // "high" throws inside runCatching and a missing value gives null; both end as 0.
                val value = runCatching { io.get("value")?.asInt }.getOrNull() ?: 0
                RadarItem(key = key, value = value)
            } ?: emptyList()
            if (name.isNotBlank() || items.isNotEmpty()) {
                out.add(RadarTrait(name = name, items = items))
            }
        }
        return out
    }

    /**
     * Primitives come back as text, for example 12 gives "12" and true gives "true". Elements that
     * Gson will not read as a string, such as objects and JSON null, throw there and return null
     * here.
     */
    private fun asStringOrNull(el: JsonElement): String? {
        return try {
            el.asString
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A missing key and a present but unreadable value both give null, so callers test only for
     * null or blank.
     */
    private fun optString(obj: JsonObject, key: String): String? {
        try {
            if (obj.has(key)) {
                return asStringOrNull(obj.get(key))
            }
        } catch (e: Exception) {
            // unreadable values are treated as missing
        }
        return null
    }

    /**
     * Read-modify-write on the basic draft; a null current value starts from the default draft.
     * The updater receives the latest value, so successive setters build on each other.
     */
    private fun updateDraft(updater: (CharacterBasicDraft) -> CharacterBasicDraft) {
        val prev = _basicDraft.value ?: CharacterBasicDraft()
        _basicDraft.value = updater(prev)
    }

    /**
     * Each text setter turns null into "" and pairs the value with a fixed integer code in an
     * action object. The object is cast to the updater function type and handed to updateDraft.
     * Because the function's type arguments are erased, the cast checks at runtime only that the
     * object is a Function1.
     */
    fun setRace(value: String?) {
        updateDraft(CharacterDraftTextAction(value ?: "", 0) as (CharacterBasicDraft) -> CharacterBasicDraft)
    }

    fun setSexRole(value: String?) {
        updateDraft(CharacterDraftTextAction(value ?: "", 1) as (CharacterBasicDraft) -> CharacterBasicDraft)
    }

    /**
     * The list is passed unchanged; trimming, blank removal, dedupe and the 12-item cap happen
     * only when the preview is built.
     */
    fun setFeatures(list: List<String>) {
        updateDraft(StreamFailureHandler(list, 3) as (CharacterBasicDraft) -> CharacterBasicDraft)
    }

    fun setRoleType(value: String?) {
        updateDraft(CharacterDraftTextAction(value ?: "", 12) as (CharacterBasicDraft) -> CharacterBasicDraft)
    }

    /**
     * Boolean setters use the same pattern, with a flag action that carries an integer code and
     * the value.
     */
    fun setAllowReuse(value: Boolean) {
        updateDraft(CharacterDraftFlagAction(0, value) as (CharacterBasicDraft) -> CharacterBasicDraft)
    }

    fun setGender(value: String?) {
        updateDraft(CharacterDraftTextAction(value ?: "", 2) as (CharacterBasicDraft) -> CharacterBasicDraft)
    }

    fun setIsPublic(value: Boolean) {
        updateDraft(CharacterDraftFlagAction(1, value) as (CharacterBasicDraft) -> CharacterBasicDraft)
    }

    fun setIdentityHidden(value: Boolean) {
        updateDraft(CharacterDraftFlagAction(2, value) as (CharacterBasicDraft) -> CharacterBasicDraft)
    }

    /**
     * These expression-bodied setters work exactly like the block-bodied ones above and return
     * Unit.
     */
    fun setName(value: String?) = updateDraft(CharacterDraftTextAction(value ?: "", 11) as (CharacterBasicDraft) -> CharacterBasicDraft)

    fun setOpeningRemark(value: String?) = updateDraft(CharacterDraftTextAction(value ?: "", 3) as (CharacterBasicDraft) -> CharacterBasicDraft)

    fun setAge(value: String?) = updateDraft(CharacterDraftTextAction(value ?: "", 6) as (CharacterBasicDraft) -> CharacterBasicDraft)

    fun setHeight(value: String?) = updateDraft(CharacterDraftTextAction(value ?: "", 7) as (CharacterBasicDraft) -> CharacterBasicDraft)

    fun setHiddenIdentity(value: String?) = updateDraft(CharacterDraftTextAction(value ?: "", 8) as (CharacterBasicDraft) -> CharacterBasicDraft)

    fun setIdentity(value: String?) = updateDraft(CharacterDraftTextAction(value ?: "", 9) as (CharacterBasicDraft) -> CharacterBasicDraft)

    fun setBackground(value: String?) = updateDraft(CharacterDraftTextAction(value ?: "", 10) as (CharacterBasicDraft) -> CharacterBasicDraft)

    fun setAvatarUri(uri: String?) {
        val v = uri?.trim()?.takeIf { it.isNotBlank() }
        _avatarUri.value = v
    }

    fun setRoleImageUri(uri: String?) {
        val v = uri?.trim()?.takeIf { it.isNotBlank() }
        _roleImageUri.value = v
    }

    /**
     * Each update* method passes the current section draft, or its default when null, to the
     * caller's mapper and stores the result. The mapper should return a new copy, because the
     * result replaces the stored value.
     */
    fun updateDetailInfo(mapper: (DetailInfoDraft) -> DetailInfoDraft) {
        val prev = _detailInfoDraft.value ?: DetailInfoDraft()
        _detailInfoDraft.value = mapper(prev)
    }

    fun updateAppearance(mapper: (AppearanceDraft) -> AppearanceDraft) {
        val prev = _appearanceDraft.value ?: AppearanceDraft()
        _appearanceDraft.value = mapper(prev)
    }

    fun updatePersonality(mapper: (PersonalityDraft) -> PersonalityDraft) {
        val prev = _personalityDraft.value ?: PersonalityDraft()
        _personalityDraft.value = mapper(prev)
    }

    fun updateBackgroundStory(mapper: (BackgroundStoryDraft) -> BackgroundStoryDraft) {
        val prev = _backgroundStoryDraft.value ?: BackgroundStoryDraft()
        _backgroundStoryDraft.value = mapper(prev)
    }

    fun updateRelationship(mapper: (RelationshipDraft) -> RelationshipDraft) {
        val prev = _relationshipDraft.value ?: RelationshipDraft()
        _relationshipDraft.value = mapper(prev)
    }

    fun updateGoals(mapper: (GoalsAndMotivationsDraft) -> GoalsAndMotivationsDraft) {
        val prev = _goalsDraft.value ?: GoalsAndMotivationsDraft()
        _goalsDraft.value = mapper(prev)
    }

    fun updateLifestyle(mapper: (LifestyleDraft) -> LifestyleDraft) {
        val prev = _lifestyleDraft.value ?: LifestyleDraft()
        _lifestyleDraft.value = mapper(prev)
    }

    fun updateDialogueStyle(mapper: (DialogueStyleDraft) -> DialogueStyleDraft) {
        val prev = _dialogueStyleDraft.value ?: DialogueStyleDraft()
        _dialogueStyleDraft.value = mapper(prev)
    }

    fun updateSkills(mapper: (SkillsAndAbilitiesDraft) -> SkillsAndAbilitiesDraft) {
        val prev = _skillsDraft.value ?: SkillsAndAbilitiesDraft()
        _skillsDraft.value = mapper(prev)
    }

    /**
     * Same pattern as the other mappers; a thrown mapper exception leaves the previous draft in
     * place because nothing is assigned.
     */
    fun updateSpecialTraits(mapper: (SpecialTraitsDraft) -> SpecialTraitsDraft) {
        val prev = _specialTraitsDraft.value ?: SpecialTraitsDraft()
        _specialTraitsDraft.value = mapper(prev)
    }

    /**
     * Appends one blank pair to a new list, so the existing list instance is never mutated.
     */
    fun addDialogueExample() {
        val current = _dialogueExamples.value ?: emptyList()
        _dialogueExamples.value = current + DialogueExampleDraft()
    }

    /**
     * The left and right editors use the same action-object pattern as the basic setters, cast to
     * an example updater and applied through updateExample.
     */
    fun updateDialogueLeft(index: Int, text: String) {
        updateExample(index, CharacterDraftTextAction(text, 4) as (DialogueExampleDraft) -> DialogueExampleDraft)
    }

    fun updateDialogueRight(index: Int, text: String) {
        updateExample(index, CharacterDraftTextAction(text, 5) as (DialogueExampleDraft) -> DialogueExampleDraft)
    }

    /**
     * An index out of range is ignored; for example index 3 on a two-item list does nothing. Only
     * the chosen element is replaced, in a fresh copy of the list.
     */
    private fun updateExample(index: Int, updater: (DialogueExampleDraft) -> DialogueExampleDraft) {
        val current = _dialogueExamples.value ?: emptyList()
        if (index !in current.indices) return
        val next = current.toMutableList()
        next[index] = updater(next[index])
        _dialogueExamples.value = next
    }

    /**
     * Order matters: the uploads finish before the body is built, so the body carries the remote
     * URLs. When there is no upload file, the stored URI is used, and requireNotNull throws
     * IllegalArgumentException if that URI is null.
     */
    fun submitCharacter(avatarUploadFile: UploadMediaFile?, imageUploadFile: UploadMediaFile?) {
        launchSafe {
            _createErrorMsg.value = null
            _createOk.value = false

            // The basic draft is read once before the uploads. The other sections are read later
            // inside buildCreateBody, after the uploads finish.
            val basic = basicDraft.value ?: CharacterBasicDraft()

            val avatarLocalPath = _avatarUri.value?.trim()?.takeIf { it.isNotBlank() }
            val imageLocalPath = _roleImageUri.value?.trim()?.takeIf { it.isNotBlank() }

            // A new upload file wins over any stored path. Posting the returned URL back means a
            // later submit without a file reuses the remote URL rather than the old local path.
            val avatar = if (avatarUploadFile != null) {
                val url = uploadToCos(avatarUploadFile)
                _avatarUri.postValue(url)
                url
            } else {
                requireNotNull(avatarLocalPath)
            }

            val image = if (imageUploadFile != null) {
                val url = uploadToCos(imageUploadFile)
                _roleImageUri.postValue(url)
                url
            } else {
                requireNotNull(imageLocalPath)
            }

            // A non-blank edit cid switches to the update call, which sends the same body as
            // create.
            val editingCid = _editCid.value?.trim().orEmpty()
            if (editingCid.isNotBlank()) {
                // Exceptions from the uploads and from this update call are not caught in this
                // block. Only the create call has its own try/catch.
                val patchResp = api.updateCharacter(editingCid, null, buildCreateBody(basic, stripQuery(avatar), stripQuery(image)))
                // Any status other than 200 posts the server message, or a fixed fallback when the
                // message is null, and ends the coroutine without setting success.
                if (patchResp.status != 200) {
                    _createErrorMsg.postValue(patchResp.msg ?: "编辑失败")
                    _createOk.postValue(false)
                    return@launchSafe
                }
                _createOk.postValue(true)
            } else {
                val bodyJson = buildCreateBody(basic, stripQuery(avatar), stripQuery(image))
                try {
                    val resp: ApiResponse<Any> = api.createCharacter(bodyJson)
                    // The create call counts only status 200 as success. Any other status posts
                    // resp.msg as the error.
                    if (resp.status == 200) {
                        _createOk.postValue(true)
                    } else {
                        _createErrorMsg.postValue(resp.msg)
                        _createOk.postValue(false)
                    }
                } catch (e: Exception) {
                    // The exception message is used when present; otherwise a fixed fallback text
                    // is posted.
                    _createErrorMsg.postValue(e.message ?: "创建失败")
                    _createOk.postValue(false)
                }
            }
        }
    }

    private fun stripQuery(url: String): String {
        return try {
            val u = java.net.URI(url)
            java.net.URI(u.scheme, u.authority, u.path, null, null).toString()
        } catch (e: Exception) {
            url
        }
    }

    private fun composeUrl(endpoint: String, key: String): String {
        val e = if (endpoint.endsWith("/")) endpoint.dropLast(1) else endpoint
        val k = if (key.startsWith("/")) key.drop(1) else key
        return e + "/" + k
    }

    /**
     * Every field is sent, with blank text as "" rather than null, which differs from the preview.
     * Only the basic draft comes from the argument; every other section, and the tag lists, are
     * read from LiveData at call time.
     */
    private fun buildCreateBody(
        basic: CharacterBasicDraft,
        avatar: String,
        image: String,
    ): JsonObject {
        // Unparseable text gives 0 rather than null: "" gives 0 and "17a" gives 0, so age and
        // height are always numbers in the body.
        fun toIntOrNull(text: String): Int = text.trim().toIntOrNull() ?: 0

        // Looks for the first tag whose id text equals the value, or whose en, type or zh matches
        // it ignoring case. It returns that tag's trimmed type, or the trimmed input when there is
        // no match, the type is blank, or the list is null. Example: with a tag id 3, en "Anime",
        // type "anime", both "ANIME" and "3" give "anime", and "x" gives "x".
        fun normalizeTagType(value: String, tags: List<TagItem>?): String {
            val v = value.trim()
            if (v.isBlank()) return ""
            val match = tags?.firstOrNull {
                it.id.toString() == v ||
                    it.en.equals(v, ignoreCase = true) ||
                    it.type.equals(v, ignoreCase = true) ||
                    it.zh.equals(v, ignoreCase = true)
            }
            return match?.type?.trim()?.takeIf { it.isNotBlank() } ?: v
        }

        val root = JsonObject()
        // Role type and sex role are matched against their own tag lists; name, gender and the
        // other text fields are sent trimmed as typed.
        root.addProperty("role_type", normalizeTagType(basic.roleType, _roleTypeTags.value))
        root.addProperty("name", basic.name.trim())
        root.addProperty("image", image)
        root.addProperty("avatar", avatar)
        root.addProperty("gender", basic.gender.trim())
        root.addProperty("age", toIntOrNull(basic.ageText))
        root.addProperty("height", toIntOrNull(basic.heightText))
        root.addProperty("identity_hidden", basic.identityHidden)
        // When identityHidden is false, the hidden identity is sent as "" even if text was typed,
        // matching the preview, which sends null in that case.
        root.addProperty("hidden_identity", if (basic.identityHidden) basic.hiddenIdentity.trim() else "")
        root.addProperty("race", basic.race.trim())
        root.addProperty("sex_role", normalizeTagType(basic.sexRole, _sexRoleTags.value))

        val featuresArr = com.google.gson.JsonArray()
        // Each feature is matched on its own. Blank entries are sent as "", and duplicates are
        // kept.
        basic.features.forEach { featuresArr.add(normalizeTagType(it, _featureTags.value)) }
        root.add("features", featuresArr)
        root.addProperty("identity", basic.identity.trim())
        root.addProperty("background", basic.background.trim())
        root.addProperty("opening_remark", basic.openingRemark.trim())
        // These two flags appear only in this body; the preview and setEditDetail do not carry
        // them.
        root.addProperty("is_public", basic.isPublic)
        root.addProperty("allow_reuse", basic.allowReuse)

        val detail = _detailInfoDraft.value ?: DetailInfoDraft()
        val detailObj = JsonObject()
        detailObj.addProperty("mbti", detail.mbti.trim())
        detailObj.addProperty("education", detail.education.trim())
        detailObj.addProperty("hobbies_or_habits", detail.hobbiesOrHabits.trim())
        detailObj.addProperty("nationality_or_region", detail.nationalityOrRegion.trim())
        detailObj.addProperty("strengths_and_weaknesses", detail.strengthsAndWeaknesses.trim())
        root.add("detail_info", detailObj)

        val appearance = _appearanceDraft.value ?: AppearanceDraft()
        val appearanceObj = JsonObject()
        appearanceObj.addProperty("body_type", appearance.bodyType.trim())
        appearanceObj.addProperty("skin_features", appearance.skinFeatures.trim())
        appearanceObj.addProperty("facial_features", appearance.facialFeatures.trim())
        appearanceObj.addProperty("face_description", appearance.faceDescription.trim())
        appearanceObj.addProperty("first_impression", appearance.firstImpression.trim())
        appearanceObj.addProperty("hair_description", appearance.hairDescription.trim())
        appearanceObj.addProperty("distinctive_marks", appearance.distinctiveMarks.trim())
        appearanceObj.addProperty("appearance_overview", appearance.appearanceOverview.trim())
        // Every section in the body also sends its draft's example field, which the preview and
        // setEditDetail do not touch.
        appearanceObj.addProperty("example", appearance.example.trim())
        root.add("appearance", appearanceObj)

        val personality = _personalityDraft.value ?: PersonalityDraft()
        val personalityObj = JsonObject()
        personalityObj.addProperty("fears", personality.fears.trim())
        personalityObj.addProperty("cares_about", personality.caresAbout.trim())
        personalityObj.addProperty("inner_secrets", personality.innerSecrets.trim())
        personalityObj.addProperty("hidden_personality", personality.hiddenPersonality.trim())
        personalityObj.addProperty("summary_personality", personality.summaryPersonality.trim())
        personalityObj.addProperty("external_personality", personality.externalPersonality.trim())
        personalityObj.addProperty("example", personality.example.trim())
        root.add("personality", personalityObj)

        val background = _backgroundStoryDraft.value ?: BackgroundStoryDraft()
        val backgroundObj = JsonObject()
        backgroundObj.addProperty("family_background", background.familyBackground.trim())
        backgroundObj.addProperty("setbacks_and_losses", background.setbacksAndLosses.trim())

        // All timeline entries are sent, including ones whose fields are all blank, which the
        // preview drops.
        val timelineArr = com.google.gson.JsonArray()
        background.lifeEventsTimeline.forEach { event ->
            val e = JsonObject()
            e.addProperty("title", event.title.trim())
            e.addProperty("impact", event.impact.trim())
            e.addProperty("description", event.description.trim())
            timelineArr.add(e)
        }
        backgroundObj.add("life_events_timeline", timelineArr)
        backgroundObj.addProperty("educational_experience", background.educationalExperience.trim())
        backgroundObj.addProperty("example", background.example.trim())

        root.add("background_story", backgroundObj)

        val relationships = _relationshipDraft.value ?: RelationshipDraft()
        val relObj = JsonObject()
        relObj.addProperty("group_role", relationships.groupRole.trim())
        relObj.addProperty("view_on_love", relationships.viewOnLove.trim())
        relObj.addProperty("others_comments", relationships.othersComments.trim())
        relObj.addProperty("social_attitude", relationships.socialAttitude.trim())
        relObj.addProperty("conflict_response", relationships.conflictResponse.trim())
        relObj.addProperty("rivals_or_enemies", relationships.rivalsOrEnemies.trim())
        relObj.addProperty("family_relationships", relationships.familyRelationships.trim())
        relObj.addProperty("friend_relationships", relationships.friendRelationships.trim())
        relObj.addProperty("example", relationships.example.trim())
        root.add("relationships", relObj)

        val goals = _goalsDraft.value ?: GoalsAndMotivationsDraft()
        val goalsObj = JsonObject()
        goalsObj.addProperty("goal", goals.goal.trim())
        goalsObj.addProperty("obstacles", goals.obstacles.trim())
        val motivationsObj = JsonObject()
        val labelsArr = com.google.gson.JsonArray()
        // Labels are trimmed but not filtered, and an empty list is sent as [] rather than null as
        // in the preview.
        goals.motivations.selectedLabels.forEach { labelsArr.add(it.trim()) }
        motivationsObj.add("selected_labels", labelsArr)
        val indexesArr = com.google.gson.JsonArray()
        goals.motivations.selectedIndexes.forEach { indexesArr.add(it) }
        motivationsObj.add("selected_indexes", indexesArr)
        goalsObj.add("motivations", motivationsObj)
        goalsObj.addProperty("current_state", goals.currentState.trim())
        goalsObj.addProperty("other_motivations", goals.otherMotivations.trim())
        goalsObj.addProperty("example", goals.example.trim())
        root.add("goals_and_motivations", goalsObj)

        val lifestyle = _lifestyleDraft.value ?: LifestyleDraft()
        val lifestyleObj = JsonObject()
        lifestyleObj.addProperty("hobbies", lifestyle.hobbies.trim())
        lifestyleObj.addProperty("daily_routines", lifestyle.dailyRoutines.trim())
        lifestyleObj.addProperty("consumer_attitude", lifestyle.consumerAttitude.trim())
        lifestyleObj.addProperty("leisure_activities", lifestyle.leisureActivities.trim())
        lifestyleObj.addProperty("example", lifestyle.example.trim())
        root.add("lifestyle", lifestyleObj)

        val dialogue = _dialogueStyleDraft.value ?: DialogueStyleDraft()
        val dialogueObj = JsonObject()
        dialogueObj.addProperty("tone", dialogue.tone.trim())
        // Sent as an array of two-item [left, right] arrays, the first shape
        // parseDialogueExamplesJson accepts.
        dialogueObj.add("style_examples", buildDialogueExamples())
        dialogueObj.addProperty("example", dialogue.example.trim())
        root.add("dialogue_style", dialogueObj)

        val skills = _skillsDraft.value ?: SkillsAndAbilitiesDraft()
        val skillsObj = JsonObject()
        skillsObj.addProperty("weaknesses", skills.weaknesses.trim())
        skillsObj.addProperty("innate_talents", skills.innateTalents.trim())
        skillsObj.addProperty("special_training", skills.specialTraining.trim())
        skillsObj.addProperty("skilled_abilities", skills.skilledAbilities.trim())
        skillsObj.addProperty("example", skills.example.trim())
        root.add("skills_and_abilities", skillsObj)

        val traits = _specialTraitsDraft.value ?: SpecialTraitsDraft()
        val traitsObj = JsonObject()
        traitsObj.addProperty("symbolic_items", traits.symbolicItems.trim())
        traitsObj.addProperty("special_abilities", traits.specialAbilities.trim())
        traitsObj.addProperty("other_special_traits", traits.otherSpecialTraits.trim())
        traitsObj.addProperty("equipment_or_companions", traits.equipmentOrCompanions.trim())
        traitsObj.addProperty("example", traits.example.trim())
        root.add("special_traits", traitsObj)

        // Builds the same shape as buildRadarTraitsJson from the current radar list.
        val radarTraits = _radarTraits.value ?: emptyList()
        val radarArr = com.google.gson.JsonArray()
        radarTraits.forEach { t ->
            val o = JsonObject()
            o.addProperty("name", t.name.trim())
            val itemsArr = com.google.gson.JsonArray()
            t.items.forEach { it2 ->
                val io = JsonObject()
                io.addProperty("key", it2.key.trim())
                io.addProperty("value", it2.value)
                itemsArr.add(io)
            }
            o.add("items", itemsArr)
            radarArr.add(o)
        }
        root.add("radar_traits", radarArr)

        // These two keys are always sent with fixed values: JSON null and an empty array.
        root.add("custom_module", com.google.gson.JsonNull.INSTANCE)
        root.add("scenerios", com.google.gson.JsonArray())

        return root
    }

    /**
     * Every pair is emitted, including pairs where both sides are blank, with each side trimmed.
     */
    private fun buildDialogueExamples(): com.google.gson.JsonArray {
        val arr = com.google.gson.JsonArray()
        val items = _dialogueExamples.value ?: emptyList()
        items.forEach { item ->
            val pair = com.google.gson.JsonArray()
            pair.add(item.left.trim())
            pair.add(item.right.trim())
            arr.add(pair)
        }
        return arr
    }

    /**
     * Asks the backend for upload parameters, then picks one of three upload paths based on the
     * response. It returns the URL to store for the file. A null data field, or neither an
     * upload_url nor a host with a key, throws IllegalStateException. The whole call runs on the
     * IO dispatcher.
     */
    private suspend fun uploadToCos(uploadFile: UploadMediaFile): String {
        return withContext(Dispatchers.IO) {
            val resp: ApiResponse<JsonObject> = api.getCosUploadUrl(
                COSUploadURLRequest("character", uploadFile.fileExt, uploadFile.contentType, uploadFile.bytes.size.toLong())
            )
            // The request describes the file by extension, content type and byte size, so the size
            // sent always equals the bytes uploaded later.
            val data = resp.data ?: throw IllegalStateException("上传失败")

            // upload_url: signed PUT url; host + key: form upload target and object key
            val uploadUrl = optString(data, "upload_url")
            val host = optString(data, "host")
            val key = optString(data, "key")
            // A signed upload_url means a raw PUT of the bytes; the stored URL is file_url, else
            // the upload_url without its query.
            if (!uploadUrl.isNullOrBlank()) {
                // A failed PUT gives false, which is turned into an exception here, so
                // submitCharacter does not continue with that file.
                val ok = uploadPut(uploadUrl, uploadFile.bytes, uploadFile.contentType)
                if (!ok) throw IllegalStateException("上传失败")
                optString(data, "file_url") ?: stripQuery(uploadUrl)
            } else if (host.isNullOrBlank() || key.isNullOrBlank()) {
                // With no upload_url, both host and key must be present; either missing or blank
                // ends the upload.
                throw IllegalStateException("上传失败")
            } else if (data.size() > 3) {
                // the response carries extra form fields that must be posted along
                uploadFormByFields(host, data, uploadFile, key)
            } else {
                // The data size counts every key present. Example: {"host","key"} has size 2 and
                // goes to uploadForm, while {"host","key","policy","signature"} has size 4 and
                // posts every field.
                uploadForm(host, data, key, uploadFile)
            }
        }
    }

    /**
     * Sends the bytes as the PUT body with the given content type; a content type that does not
     * parse is sent with no media type. Any non-2xx response or any exception gives false. The
     * response is closed by use.
     */
    private suspend fun uploadPut(url: String, bytes: ByteArray, contentType: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder()
                    .url(url)
                    .put(bytes.toRequestBody(contentType.toMediaTypeOrNull()))
                    .build()
                OkHttpClient().newCall(request).execute().use { resp ->
                    resp.isSuccessful
                }
            } catch (_: Exception) {
                false
            }
        }
    }

    /**
     * Posts a multipart form with the key field and the file. The file name is the last path
     * segment of the key, so "character/abc/a.png" gives "a.png". A non-2xx response throws with
     * the HTTP code.
     */
    private suspend fun uploadForm(postUrl: String, data: JsonObject, key: String, uploadFile: UploadMediaFile): String {
        return withContext(Dispatchers.IO) {
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart(
                    "file",
                    key.substringAfterLast('/'),
                    uploadFile.bytes.toRequestBody(uploadFile.contentType.toMediaTypeOrNull()),
                )
                .build()
            val request = Request.Builder().url(postUrl).post(body).build()
            OkHttpClient().newCall(request).execute().use { resp ->
                if (!resp.isSuccessful) {
                    throw IllegalStateException("上传失败(HTTP ${resp.code})")
                }
            }
            // An absolute http or https URL in "provider" is returned as is. Otherwise the URL is
            // built from the post URL and the key, without stripping a query.
            val url = optString(data, "provider")?.trim()
                ?.takeIf { it.startsWith("http://") || it.startsWith("https://") }
            url ?: composeUrl(postUrl, key)
        }
    }

    /**
     * Posts every string-readable entry of the upload data as a form field, then the file. The
     * returned URL is the post URL joined with the key, with any query removed.
     */
    private suspend fun uploadFormByFields(
        postUrl: String,
        fields: JsonObject,
        uploadFile: UploadMediaFile,
        key: String,
    ): String {
        return withContext(Dispatchers.IO) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // The iteration includes every readable entry, such as host and key themselves.
            // Objects, arrays and JSON null fail asStringOrNull and are skipped.
            for ((name, value) in fields.entrySet()) {
                val text = asStringOrNull(value) ?: continue
                builder.addFormDataPart(name, text)
            }
            // The file part is added after all other fields, so it is always the last part of the
            // form.
            builder.addFormDataPart(
                "file",
                key.substringAfterLast('/'),
                uploadFile.bytes.toRequestBody(uploadFile.contentType.toMediaTypeOrNull()),
            )
            val request = Request.Builder().url(postUrl).post(builder.build()).build()
            OkHttpClient().newCall(request).execute().use { resp ->
                if (!resp.isSuccessful) {
                    val code = resp.code
                    // Reading the error body can fail; in that case, or when the body is blank,
                    // the message carries only the HTTP code.
                    val bodyText = runCatching { resp.body?.string() }.getOrNull()?.trim()
                    throw IllegalStateException("上传失败(HTTP $code)${if (bodyText.isNullOrBlank()) "" else ": $bodyText"}")
                }
            }
            stripQuery(composeUrl(postUrl, key))
        }
    }

    companion object {
        @JvmStatic
        fun withFeatures(list: List<String>, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(features = list)

        @JvmStatic
        fun withRace(value: String, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(race = value)

        @JvmStatic
        fun withSexRole(value: String, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(sexRole = value)

        @JvmStatic
        fun withGender(value: String, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(gender = value)

        @JvmStatic
        fun withOpeningRemark(value: String, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(openingRemark = value)

        @JvmStatic
        fun withAgeText(value: String, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(ageText = value)

        @JvmStatic
        fun withHeightText(value: String, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(heightText = value)

        @JvmStatic
        fun withHiddenIdentity(value: String, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(hiddenIdentity = value)

        @JvmStatic
        fun withIdentity(value: String, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(identity = value)

        @JvmStatic
        fun withBackground(value: String, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(background = value)

        @JvmStatic
        fun withName(value: String, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(name = value)

        @JvmStatic
        fun withRoleType(value: String, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(roleType = value)

        /**
         * The Boolean helpers follow the same copy pattern, for the flags that buildCreateBody
         * sends.
         */
        @JvmStatic
        fun withAllowReuse(value: Boolean, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(allowReuse = value)

        @JvmStatic
        fun withIsPublic(value: Boolean, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(isPublic = value)

        @JvmStatic
        fun withIdentityHidden(value: Boolean, draft: CharacterBasicDraft): CharacterBasicDraft = draft.copy(identityHidden = value)

        /**
         * These two copy a dialogue example with only its left or only its right text changed.
         */
        @JvmStatic
        fun withLeft(text: String, example: DialogueExampleDraft): DialogueExampleDraft = example.copy(left = text)

        @JvmStatic
        fun withRight(text: String, example: DialogueExampleDraft): DialogueExampleDraft = example.copy(right = text)
    }
}
