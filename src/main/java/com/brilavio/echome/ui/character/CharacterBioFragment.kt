/*
 * Shows a character's profile inside a fragment that reads the character-detail LiveData of a
 * ViewModel scoped to the host activity. Each time that value changes, render fills five blocks:
 * background text, a radar pager, a life-event list, dialogue examples and a collapsible pager of
 * detail pages. A block is hidden when its data is empty. The two horizontal lists snap one page
 * at a time, and their dot indicators follow the snapped page when scrolling stops; the detail
 * pager is also resized to that page. setupViews has to assign the four adapters before render
 * runs, because render submits lists to them.
 */
package com.brilavio.echome.ui.character

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemFactory
import app.base.ObjectInvoker
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.listener.character.CharacterBioClickListener
import app.listener.character.CharacterBioRunnable
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentCharacterBioBinding
import com.brilavio.echome.databinding.ItemCharacterOtherPageBinding
import com.brilavio.echome.databinding.ItemCharacterRadarGroupBinding
import com.brilavio.echome.databinding.ItemDialogueStyleExampleBinding
import com.brilavio.echome.databinding.ItemRoleStoryBinding
import com.brilavio.echome.network.model.Appearance
import com.brilavio.echome.network.model.BackgroundStory
import com.brilavio.echome.network.model.CharacterDetailData
import com.brilavio.echome.network.model.LifeEvent
import com.brilavio.echome.network.model.Lifestyle
import com.brilavio.echome.network.model.Personality
import com.brilavio.echome.network.model.Relationships
import com.brilavio.echome.network.model.SkillsAndAbilities
import com.brilavio.echome.network.model.SpecialTraits
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.viewmodel.CharacterDetailViewModel
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible
import kotlin.math.roundToInt

/**
 * The binding type is given with its full package. The view model comes from the lazy vm below.
 */
class CharacterBioFragment : BaseFragment<com.brilavio.echome.databinding.FragmentCharacterBioBinding, CharacterDetailViewModel>() {

    /**
     * Resolved once, on first access, and reused for the fragment's lifetime.
     */
    private val vm by lazy(ObjectInvoker(this, 8) as () -> CharacterDetailViewModel)

    override fun getViewModel() = vm
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = com.brilavio.echome.databinding.FragmentCharacterBioBinding.inflate(inflater, container, false)

    /**
     * The four adapters are lateinit and are only assigned in setupViews. Any render before that
     * throws on first access.
     */
    private lateinit var radarAdapter: SimpleListAdapter<RadarGroupData, RadarVH>
    private lateinit var storyAdapter: SimpleListAdapter<LifeEvent, StoryVH>
    private lateinit var dialogueAdapter: SimpleListAdapter<DialogueExample, DialogueVH>
    private lateinit var otherAdapter: SimpleListAdapter<OtherPageData, OtherPageVH>

    /**
     * Nullable fields, set in setupViews. The scroll listeners and adjustOtherPagerHeight read
     * them with ?. or an early return.
     */
    private var snapHelper: PagerSnapHelper? = null
    private var otherSnapHelper: PagerSnapHelper? = null
    private var otherLm: LinearLayoutManager? = null
    /**
     * Kept across renders, so a data refresh leaves the detail pages open or closed as the user
     * set them.
     */
    private var otherExpanded = false

    /**
     * Read by the dialogue bind lambda each time a row binds. Rows already on screen keep the
     * value they were bound with until they rebind.
     */
    private var avatar = ""

    override fun setupViews() {
        val radarLm = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvRadar.layoutManager = radarLm
        // Attaching a PagerSnapHelper makes the horizontal radar list settle on exactly one group
        // per swipe.
        snapHelper = PagerSnapHelper()
        snapHelper?.attachToRecyclerView(binding.rvRadar)
        binding.rvStory.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDialogue.layoutManager = LinearLayoutManager(requireContext())
        otherLm = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        otherSnapHelper = PagerSnapHelper()
        binding.rvOther.layoutManager = otherLm
        otherSnapHelper?.attachToRecyclerView(binding.rvOther)

        radarAdapter =
            object : SimpleListAdapter<RadarGroupData, RadarVH>(
                ItemFactory(12) as (ViewGroup) -> RadarVH,
                CharacterBioDispatcher(0) as (RadarVH, RadarGroupData, Int) -> Unit
            ) {}

        storyAdapter =
            object : SimpleListAdapter<LifeEvent, StoryVH>(
                ItemFactory(13) as (ViewGroup) -> StoryVH,
                CharacterBioDispatcher(1) as (StoryVH, LifeEvent, Int) -> Unit
            ) {}

        // Unlike the other three adapters, this bind step is an inline lambda, because each
        // dialogue row also needs the fragment's current avatar field.
        dialogueAdapter =
            object : SimpleListAdapter<DialogueExample, DialogueVH>(
                ItemFactory(14) as (ViewGroup) -> DialogueVH,
                { holder, item, _ -> holder.bind(item, avatar) }
            ) {}

        otherAdapter =
            object : SimpleListAdapter<OtherPageData, OtherPageVH>(
                ItemFactory(15) as (ViewGroup) -> OtherPageVH,
                CharacterBioDispatcher(2) as (OtherPageVH, OtherPageData, Int) -> Unit
            ) {}

        binding.rvRadar.adapter = radarAdapter
        binding.rvStory.adapter = storyAdapter
        binding.rvDialogue.adapter = dialogueAdapter
        binding.rvOther.adapter = otherAdapter

        // Indicators update only once scrolling is idle, so the dot moves once per settled page
        // and not on every drag frame.
        binding.rvRadar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val view = snapHelper?.findSnapView(radarLm)
                // With no snap view, the indicator falls back to page 0. A detached child gives
                // NO_POSITION (-1), which updateIndicator also clamps to 0.
                val pos = if (view == null) 0 else recyclerView.getChildAdapterPosition(view)
                updateIndicator(binding.radarIndicator, pos)
            }
        })

        binding.rvOther.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // A null otherLm returns here, and no indicator or height update happens.
                val lm = otherLm ?: return
                val view = otherSnapHelper?.findSnapView(lm)
                val pos = if (view == null) 0 else recyclerView.getChildAdapterPosition(view)
                updateIndicator(binding.otherIndicator, pos)
                // Pages can have different heights, so the list is resized after each settle. It
                // is skipped while the block is gone, since the list has no width then.
                if (binding.otherBlock.visibility == View.VISIBLE) adjustOtherPagerHeight()
            }
        })

        binding.llExpand.setOnClickListener(CharacterBioClickListener(this, 0))
        binding.btnEdit.setOnClickListener(CharacterBioClickListener(this, 1))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // and are not delivered twice after it is recreated.
        viewModel.detail.observe(viewLifecycleOwner, ::render)
    }

    private fun render(data: CharacterDetailData?) {
        // A null detail leaves every view as it was.
        if (data == null) return
        avatar = data.avatar.orEmpty()
        // Any non-blank "preview_detail_json" extra on the host activity counts as preview mode.
        val isPreviewDetail = requireActivity().intent.getStringExtra("preview_detail_json").orEmpty().trim().isNotEmpty()
        val authorId = data.author_id.trim()
        val currentUserId = Prefs.sp.getString("user_id", "") as String
        // The edit button appears only when all three hold: the author id is non-blank, it equals
        // the stored "user_id" (default ""), and the screen is not in preview mode. A blank author
        // id never matches, even when no user is stored.
        if (authorId.isNotBlank() && authorId == currentUserId && !isPreviewDetail) binding.btnEdit.visible() else binding.btnEdit.gone()
        // These blocks are found by walking up from known views, so they depend on the layout's
        // nesting. Adding or removing a wrapper would hide or show the wrong view.
        val backgroundBlock = (binding.tvBackground.parent as View).parent as View
        val radarBlock = binding.radarBlock.parent as View
        val storyRvBlock = binding.rvStory.parent as View

        val backgroundText = data.background.orEmpty().trim()
        if (backgroundText.isBlank()) backgroundBlock.gone() else {
            backgroundBlock.visible()
            binding.tvBackground.text = backgroundText
        }
        val bs = data.background_story
        // The radar data can arrive in either of two JSON shapes; parseRadarGroups picks the
        // parser.
        val radarGroups = parseRadarGroups(data.radar_traits)
        if (radarGroups.isEmpty()) radarBlock.gone() else {
            radarBlock.visible()
            radarAdapter.submit(radarGroups)
            buildIndicator(binding.radarIndicator, radarGroups.size)
            // The indicator is rebuilt from scratch on each render and starts on the first dot.
            // The radar list's own scroll position is not reset here.
            updateIndicator(binding.radarIndicator, 0)
        }

        // A missing background story or timeline both count as no events. The same events are also
        // shown as text on the growth-history detail page.
        val events = bs?.life_events_timeline ?: emptyList()
        if (events.isEmpty()) storyRvBlock.gone() else {
            storyRvBlock.visible()
            storyAdapter.submit(events)
        }

        // Detail pages are built before the dialogue block; the avatar used by dialogue rows was
        // already stored at the top of render.
        renderOtherPages(data)
        renderDialogueStyle(data)
    }

    private fun renderDialogueStyle(data: CharacterDetailData) {
        val dialogueBlock = binding.dialogueBlock.parent as View
        val tone = data.dialogue_style?.tone.orEmpty().trim()
        val examples = parseDialogueExamples(data.dialogue_style?.style_examples)
        // The whole block is hidden only when both the tone and the examples are empty. Either one
        // alone keeps it visible.
        if (tone.isBlank() && examples.isEmpty()) {
            dialogueBlock.gone()
            return
        }
        dialogueBlock.visible()
        if (tone.isBlank()) binding.tvDialogueTone.gone() else {
            binding.tvDialogueTone.visible()
            binding.tvDialogueTone.text = tone
        }
        // Submitted even when empty, so examples from an earlier render do not stay in the
        // adapter.
        dialogueAdapter.submit(examples)
        if (examples.isEmpty()) binding.rvDialogue.gone() else binding.rvDialogue.visible()
    }

    /**
     * Expects an array of pairs, such as [["a", " b "]], which gives one example ("a", "b").
     * Entries that are not arrays are skipped. A missing second element becomes "". A pair whose
     * two texts are both blank is dropped.
     */
    private fun parseDialogueExamples(element: JsonElement?): List<DialogueExample> {
        val array = try {
            if (element != null && element.isJsonArray) element.asJsonArray else null
        } catch (e: Exception) {
            null
        } ?: return emptyList()
        val result = mutableListOf<DialogueExample>()
        // Every access is wrapped in try/catch, so one malformed entry skips or empties only that
        // entry, never the whole list.
        for (entry in array) {
            val pair = try {
                if (entry.isJsonArray) entry.asJsonArray else null
            } catch (e: Exception) {
                null
            } ?: continue
            val first = try {
                if (pair.size() > 0) pair.get(0) else null
            } catch (e: Exception) {
                null
            }
            val second = try {
                if (pair.size() > 1) pair.get(1) else null
            } catch (e: Exception) {
                null
            }
            val firstText = first.stringOrNull()?.trim().orEmpty()
            val secondText = second.stringOrNull()?.trim().orEmpty()
            // For example, ["", "  "] trims to two blanks and adds nothing.
            if (firstText.isBlank() && secondText.isBlank()) continue
            result.add(DialogueExample(firstText, secondText))
        }
        return result
    }

    /**
     * An array is read as named groups and an object as the flat older format. Any other element,
     * JSON null included, gives no groups and hides the radar block.
     */
    private fun parseRadarGroups(element: JsonElement?): List<RadarGroupData> {
        if (element == null) return emptyList()
        if (element.isJsonArray) return parseArrayGroups(element.asJsonArray)
        if (element.isJsonObject) return parseLegacyObject(element.asJsonObject)
        return emptyList()
    }

    /**
     * Each group needs a name and an items array, and each item needs a key, or it is skipped. A
     * group left with no valid items is dropped.
     */
    private fun parseArrayGroups(array: JsonArray): List<RadarGroupData> {
        val result = mutableListOf<RadarGroupData>()
        for (element in array) {
            val group = element.asJsonObjectOrNull() ?: continue
            val name = group.string("name") ?: continue
            val items = group.getAsJsonArray("items") ?: continue
            val radarItems = ArrayList<RadarItemData>()
            for (itemElement in items) {
                val item = itemElement.asJsonObjectOrNull() ?: continue
                val key = item.string("key") ?: continue
                // A missing or unreadable value becomes 0, so the item is still shown at the
                // bottom of the scale instead of being dropped.
                val value = item.number("value") ?: 0
                radarItems.add(RadarItemData(key, normalizeRadarValue(value)))
            }
            if (radarItems.isNotEmpty()) result.add(RadarGroupData(name, radarItems))
        }
        return result
    }

    // Older format: flat object of trait values, each trait possibly stored under one of several key aliases.
    private fun parseLegacyObject(obj: JsonObject): List<RadarGroupData> {
        // Values are stored under a canonical name, which the fixed groups below look up. Traits
        // with no alias present are simply absent.
        val values = LinkedHashMap<String, Int>()

        // Aliases are tried in order, and the first one that holds a readable number wins. With
        // both "brave" and "courage" present, "brave" is used and "courage" is ignored.
        fun put(key: String, vararg aliases: String) {
            for (alias in aliases) {
                val number = obj.number(alias)
                if (number != null) {
                    values[key] = normalizeRadarValue(number)
                    return
                }
            }
        }

        put("body", "body", "physical", "strength")
        put("agility", "agility")
        put("recovery", "recovery")
        put("pain", "pain")
        put("action", "action")
        put("brave", "brave", "courage")
        put("creative", "creative", "creativity")
        put("wisdom", "wisdom")
        put("benevolence", "benevolence", "kindness")
        put("learning", "learning")
        put("stress", "stress", "stress_resistance")
        put("self_regulate", "self_regulate", "selfRegulate", "self_regulation")
        put("self_awareness", "self_awareness", "selfAwareness")
        put("positive_emotion", "positive_emotion", "positiveEmotion")
        put("social", "social")
        put("sensibility", "sensibility")
        put("rationality", "rationality")
        put("trauma_level", "trauma_level", "traumaLevel")
        put("recovery_depth", "recovery_depth", "recoveryDepth")
        put("trigger_sensitivity", "trigger_sensitivity", "triggerSensitivity")

        // Four fixed groups of five items each, with display labels chosen here. Any trait missing
        // from the map is shown as 0.
        val groups = listOf(
            RadarGroupData(
                "体能", listOf(
                    RadarItemData("体能", values["body"] ?: 0),
                    RadarItemData("敏捷", values["agility"] ?: 0),
                    RadarItemData("恢复", values["recovery"] ?: 0),
                    RadarItemData("痛感", values["pain"] ?: 0),
                    RadarItemData("行动", values["action"] ?: 0)
                )
            ),
            RadarGroupData(
                "品质", listOf(
                    RadarItemData("勇敢", values["brave"] ?: 0),
                    RadarItemData("创新", values["creative"] ?: 0),
                    RadarItemData("智慧", values["wisdom"] ?: 0),
                    RadarItemData("善良", values["benevolence"] ?: 0),
                    RadarItemData("好学", values["learning"] ?: 0)
                )
            ),
            RadarGroupData(
                "适应力", listOf(
                    RadarItemData("抗压", values["stress"] ?: 0),
                    RadarItemData("自我调节", values["self_regulate"] ?: 0),
                    RadarItemData("自我察觉", values["self_awareness"] ?: 0),
                    RadarItemData("积极情绪", values["positive_emotion"] ?: 0),
                    RadarItemData("社交", values["social"] ?: 0)
                )
            ),
            RadarGroupData(
                "心理特质", listOf(
                    RadarItemData("感性", values["sensibility"] ?: 0),
                    RadarItemData("理性", values["rationality"] ?: 0),
                    RadarItemData("创伤程度", values["trauma_level"] ?: 0),
                    RadarItemData("治愈程度", values["recovery_depth"] ?: 0),
                    RadarItemData("触发敏感", values["trigger_sensitivity"] ?: 0)
                )
            )
        )
        // Only groups in which every item is 0 are dropped. If only "body" is 3, just the first
        // group remains, and its other four items show 0.
        return groups.filter { group -> group.items.any { it.value > 0 } }
    }

    // Accepts either a 0..1 fraction or a 1..5 score and maps it onto the 0..5 radar scale.
    private fun normalizeRadarValue(number: Number): Int {
        // Worked values: 0.5 → 2.5 → 3; 0.05 → 0.25 → 0 → coerced up to 1; 3.4 → 3; 7 → 5;
        // negatives → 0. Exactly 1.0 matches the fraction range first, so it becomes 5, not 1.
        val value = number.toDouble()
        if (value <= 0.0) return 0
        if (value in 0.0..1.0) return (value * 5.0).roundToInt().coerceIn(1, 5)
        if (value in 1.0..5.0) return value.roundToInt().coerceIn(1, 5)
        return 5
    }

    /**
     * Sets the detail list's height to the measured height of the currently snapped page plus the
     * list's vertical padding. The page is measured at the list's content width with unbounded
     * height.
     */
    private fun adjustOtherPagerHeight() {
        val lm = otherLm ?: return
        // Before the first layout the width is 0, so the work is handed to a runnable posted on
        // the list instead of measuring against nothing.
        if (binding.rvOther.width <= 0) {
            binding.rvOther.post(CharacterBioRunnable(this, 0))
            return
        }
        // Returns quietly when nothing is snapped yet, such as with an empty adapter.
        val v = otherSnapHelper?.findSnapView(lm) ?: return
        // Horizontal padding would leave a negative or zero width, so the same deferral applies.
        val contentWidth = binding.rvOther.width - binding.rvOther.paddingLeft - binding.rvOther.paddingRight
        if (contentWidth <= 0) {
            binding.rvOther.post(CharacterBioRunnable(this, 1))
            return
        }
        v.measure(
            View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // For example, a page measuring 600 px with 16 px top and bottom padding gives 632 px.
        val targetH = v.measuredHeight + binding.rvOther.paddingTop + binding.rvOther.paddingBottom
        if (targetH <= 0) return
        val lp = binding.rvOther.layoutParams
        // Layout params are reassigned only on a real change, which avoids an extra layout request
        // on every idle scroll.
        if (lp.height != targetH) {
            lp.height = targetH
            binding.rvOther.layoutParams = lp
        }
    }

    /**
     * Sets the flag, the block visibility, the label and the arrow rotation together, so all four
     * always agree.
     */
    private fun setOtherExpanded(expanded: Boolean, animated: Boolean) {
        otherExpanded = expanded
        if (expanded) {
            binding.otherBlock.visible()
            binding.tvExpand.text = "收起更多详细设定"
        } else {
            binding.otherBlock.gone()
            binding.tvExpand.text = "展开更多详细设定"
        }

        // The arrow points down when closed (0°) and flips to 180° when open. With animated =
        // false it snaps straight to the angle, as used during render.
        val target = if (expanded) 180f else 0f
        if (animated) binding.ivExpand.animate().rotation(target).setDuration(150).start()
        else binding.ivExpand.rotation = target
        // Opening posts a runnable on the list, so any work there waits until the newly visible
        // block can be laid out.
        if (expanded) binding.rvOther.post(CharacterBioRunnable(this, 2))
    }

    private fun renderOtherPages(data: CharacterDetailData) {
        val pages = buildOtherPages(data)
        // With no pages, the toggle row and the block are both hidden. otherExpanded is left as it
        // was, so the previous choice comes back when pages reappear.
        if (pages.isEmpty()) { binding.llExpand.gone(); binding.otherBlock.gone(); return }
        binding.llExpand.visible()
        otherAdapter.submit(pages)
        // New data always starts on the first page, matching the indicator reset below.
        binding.rvOther.scrollToPosition(0)
        buildIndicator(binding.otherIndicator, pages.size)
        updateIndicator(binding.otherIndicator, 0)
        // Reapplies the remembered state without animation, so a refresh does not replay the arrow
        // rotation.
        setOtherExpanded(otherExpanded, animated = false)
    }

    /**
     * Up to seven pages, always in this order. Each builder returns null when its source object is
     * null or all its sections are blank, so the pager only holds pages with content.
     */
    private fun buildOtherPages(data: CharacterDetailData): List<OtherPageData> {
        val result = mutableListOf<OtherPageData>()
        buildAppearancePage(data.appearance)?.let(result::add)
        buildPersonalityPage(data.personality)?.let(result::add)
        buildBackgroundStoryPage(data.background_story)?.let(result::add)
        buildRelationshipsPage(data.relationships)?.let(result::add)
        buildLifeStylePage(data.lifestyle)?.let(result::add)
        buildSkillsPage(data.skills_and_abilities)?.let(result::add)
        buildSpecialTraitsPage(data.special_traits)?.let(result::add)
        return result
    }

    /**
     * All seven page builders follow the same pattern: null input gives no page, section drops
     * blank fields, and a page is made only if at least one section remains.
     */
    private fun buildAppearancePage(appearance: Appearance?): OtherPageData? {
        val x = appearance ?: return null
        val sections = listOfNotNull(
            section("外貌特征", x.appearance_overview),
            section("显眼的标志", x.distinctive_marks),
            section("第一印象", x.first_impression),
            section("脸部描述", x.face_description),
            section("五官特征", x.facial_features),
            section("皮肤特征", x.skin_features),
            section("发型描述", x.hair_description),
            section("体型描述", x.body_type)
        )
        if (sections.isEmpty()) return null
        return OtherPageData("外貌设定", sections)
    }

    private fun buildPersonalityPage(personality: Personality?): OtherPageData? {
        val x = personality ?: return null
        val sections = listOfNotNull(
            section("一句话概括性格", x.summary_personality),
            section("对外展示的性格", x.external_personality),
            section("隐藏性格", x.hidden_personality),
            section("恐惧", x.fears),
            section("关心的是事物", x.cares_about),
            section("内心的秘密", x.inner_secrets)
        )
        if (sections.isEmpty()) return null
        return OtherPageData("性格与习惯", sections)
    }

    private fun buildBackgroundStoryPage(story: BackgroundStory?): OtherPageData? {
        val x = story ?: return null
        // The timeline section joins the events one per line. An empty or missing timeline joins
        // to "", which section then drops.
        val sections = listOfNotNull(
            section("家庭情况", x.family_background),
            section("挫折与损失", x.setbacks_and_losses),
            section("教育背景", x.educational_experience),
            section("人物经历时间线", (x.life_events_timeline ?: emptyList()).joinToString("\n", transform = ItemFactory(11) as (LifeEvent) -> CharSequence))
        )
        if (sections.isEmpty()) return null
        return OtherPageData("成长经历", sections)
    }

    private fun buildRelationshipsPage(relationships: Relationships?): OtherPageData? {
        val x = relationships ?: return null
        val sections = listOfNotNull(
            section("家庭关系", x.family_relationships),
            section("朋友关系", x.friend_relationships),
            section("仇人或竞争对手", x.rivals_or_enemies),
            section("恋爱观", x.view_on_love),
            section("冲突反应", x.conflict_response),
            section("群体角色", x.group_role),
            section("社会态度", x.social_attitude),
            section("他人评价", x.others_comments)
        )
        if (sections.isEmpty()) return null
        return OtherPageData("人物关系", sections)
    }

    private fun buildLifeStylePage(lifestyle: Lifestyle?): OtherPageData? {
        val x = lifestyle ?: return null
        val sections = listOfNotNull(
            section("日常活动和习惯", x.daily_routines),
            section("爱好", x.hobbies),
            section("空闲时间", x.leisure_activities),
            section("消费观", x.consumer_attitude)
        )
        if (sections.isEmpty()) return null
        return OtherPageData("生活方式", sections)
    }

    private fun buildSkillsPage(abilities: SkillsAndAbilities?): OtherPageData? {
        val x = abilities ?: return null
        val sections = listOfNotNull(
            section("擅长技能", x.skilled_abilities),
            section("天赋或特殊能力", x.innate_talents),
            section("专业训练或特殊教育", x.special_training),
            section("不擅长的领域", x.weaknesses)
        )
        if (sections.isEmpty()) return null
        return OtherPageData("能力与特长", sections)
    }

    private fun buildSpecialTraitsPage(traits: SpecialTraits?): OtherPageData? {
        val x = traits ?: return null
        val sections = listOfNotNull(
            section("超能力/魔法/科技增强", x.special_abilities),
            section("武器/交通工具/宠物", x.equipment_or_companions),
            section("重要物品或象征", x.symbolic_items),
            section("其他特殊设定", x.other_special_traits)
        )
        if (sections.isEmpty()) return null
        return OtherPageData("特殊设定", sections)
    }

    /**
     * Trims the content. Null, empty or whitespace-only text gives null, so listOfNotNull leaves
     * it out.
     */
    private fun section(title: String, content: String?): OtherSectionData? {
        val text = content.orEmpty().trim()
        if (text.isBlank()) return null
        return OtherSectionData(title, text)
    }

    /**
     * Converts dp to whole pixels with the current density. At density 3.0, dp(10) is 30 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

    /**
     * Clears any old dots first, so a repeated render never stacks them. A single page, or none,
     * needs no indicator, so the row is hidden instead.
     */
    private fun buildIndicator(container: LinearLayout, count: Int) {
        container.removeAllViews()
        if (count <= 1) { container.gone(); return }
        container.visible()
        val size = dp(10); val margin = dp(5)
        // Each dot is 10 dp square with 5 dp on each side and starts half transparent.
        // updateIndicator then marks one as current.
        repeat(count) {
            val dot = View(requireContext())
            val lp = LinearLayout.LayoutParams(size, size).apply {
                leftMargin = margin
                rightMargin = margin
            }
            dot.layoutParams = lp
            dot.setBackgroundResource(R.drawable.typing_dot)
            dot.scaleX = 1f
            dot.scaleY = 1f
            dot.alpha = 0.5f
            container.addView(dot)
        }
    }

    /**
     * Brings the dot at position to full opacity over 150 ms and returns every other dot to 0.5.
     */
    private fun updateIndicator(container: LinearLayout, position: Int) {
        val n = container.childCount
        // Clamped into range: with 4 dots, 7 becomes 3 and -1 becomes 0. With no dots the loop
        // does nothing.
        val target = position.coerceIn(0, maxOf(0, n - 1))
        for (i in 0 until n) {
            val dot = container.getChildAt(i)
            if (i == target) dot.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(150).start()
            else dot.animate().scaleX(1f).scaleY(1f).alpha(0.5f).setDuration(150).start()
        }
    }

    /**
     * Static entry points that take the fragment as an explicit argument and reach its private
     * members from inside the class.
     */
    companion object {
        /**
         * The ViewModel is requested from the activity's ViewModelProvider, so the fragment shares
         * one instance with anything else in the same activity that asks for this class.
         */
        @JvmStatic
        fun createViewModel(f: CharacterBioFragment): CharacterDetailViewModel =
            ViewModelProvider(f.requireActivity()).get(CharacterDetailViewModel::class.java)

        /**
         * Each holder inflates its item layout against the parent without attaching it, leaving
         * attachment to RecyclerView.
         */
        @JvmStatic
        fun createRadarHolder(parent: ViewGroup): RadarVH =
            RadarVH(ItemCharacterRadarGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createStoryHolder(parent: ViewGroup): StoryVH =
            StoryVH(ItemRoleStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createDialogueHolder(parent: ViewGroup): DialogueVH =
            DialogueVH(ItemDialogueStyleExampleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createOtherPageHolder(parent: ViewGroup): OtherPageVH =
            OtherPageVH(ItemCharacterOtherPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * The bind helpers ignore position and pass only the item to the holder.
         */
        @JvmStatic
        fun bindRadarHolder(holder: RadarVH, item: RadarGroupData, position: Int): Unit? = holder.bind(item)

        @JvmStatic
        fun bindStoryHolder(holder: StoryVH, item: LifeEvent, position: Int): Unit? = holder.bind(item)

        @JvmStatic
        fun bindOtherPageHolder(holder: OtherPageVH, item: OtherPageData, position: Int): Unit? = holder.bind(item)

        /**
         * Title on the first line and description on the second, as one timeline line in the
         * growth-history page.
         */
        @JvmStatic
        fun formatLifeEvent(it: LifeEvent): String = "${it.title}\n${it.description}"

        /**
         * Each click flips the current state, with the arrow animated.
         */
        @JvmStatic
        fun onExpandClick(f: CharacterBioFragment, v: View) = f.setOtherExpanded(!f.otherExpanded, animated = true)

        @JvmStatic
        fun onCreateCharacterClick(f: CharacterBioFragment, v: View) {
            // The detail is read from the ViewModel at click time. A missing detail or a blank cid
            // shows a toast and goes nowhere.
            val detail = f.viewModel.detail.value
            val cid = detail?.cid?.trim().orEmpty()
            if (cid.isBlank()) { ToastUtils.show(f.requireContext(), "缺少角色信息"); return }
            // The whole detail object is serialised with a new Gson instance and handed to the
            // create screen as a JSON string.
            val json = Gson().toJson(detail)
            Navigator.toCharacterCreate(f.requireContext(), json)
        }

        /**
         * All three helpers here simply rerun adjustOtherPagerHeight; that method makes its own
         * checks on width and snap view each time.
         */
        @JvmStatic
        fun adjustOtherPagerHeightOnLayout(f: CharacterBioFragment) = f.adjustOtherPagerHeight()

        @JvmStatic
        fun adjustOtherPagerHeightNow(f: CharacterBioFragment) = f.adjustOtherPagerHeight()

        @JvmStatic
        fun onOtherExpandedChanged(f: CharacterBioFragment) = f.adjustOtherPagerHeight()
    }
}

/** A JSON string primitive as text; null, JSON null and non-text values give null. */
private fun JsonElement?.stringOrNull(): String? = try {
    // The isJsonPrimitive check keeps arrays, objects and JSON null away from asString.
    if (this != null && this.isJsonPrimitive) this.asString else null
} catch (_: Exception) {
    null
}

/** A number under key; missing keys and values that are not numbers give null. */
private fun JsonObject.number(key: String): Number? = try {
    get(key)?.asDouble
} catch (_: Exception) {
    // get returns null for a missing key. A value that asDouble cannot read, such as an array or
    // JSON null, throws and ends up here as null.
    null
}
