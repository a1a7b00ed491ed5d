/*
 * This fragment edits a story world's settings: one main controlled role, up to eight bond
 * characters in a horizontally paged list with a dot indicator, and an ordered list of chapters.
 * Text typed into each row's EditTexts is written straight into the fragment's mutable bonds and
 * chapters lists by TextWatchers. The adapters are resubmitted from those same lists after every
 * add, remove or toggle. Companion functions create, bind and handle clicks for the view holders,
 * taking the fragment as an argument so they can reach its private lists and adapters. Data
 * arrives through applyEditDetail (held in pendingDetail until the view exists) or applySetting,
 * and leaves through collect.
 */
package com.brilavio.echome.ui.create

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import app.base.ItemFactory
import app.base.ObjectInvoker
import app.listener.create.StoryWorldBondClickListener
import app.listener.create.StoryWorldChapterClickListener
import app.listener.create.StoryWorldItemBinder
import app.listener.create.StoryWorldSettingsClickListener
import app.ui.listener.BoundFunction1
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentStoryWorldSettingsBinding
import com.brilavio.echome.databinding.ItemMainWorldRoleBinding
import com.brilavio.echome.databinding.ItemStoryWorldChapterBinding
import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.network.model.ScenerioDetailData
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.RolePickerDialogFragment
import com.brilavio.echome.ui.viewmodel.PlotCreateViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible

class StoryWorldSettingsFragment : BaseFragment<FragmentStoryWorldSettingsBinding, PlotCreateViewModel>() {

    /**
     * Resolved lazily through the supplied invoker, so the view model is not looked up until its
     * first read.
     */
    private val vm: PlotCreateViewModel by lazy(ObjectInvoker(this, 26) as () -> PlotCreateViewModel)

    override fun getViewModel(): PlotCreateViewModel = vm

    /**
     * Null means no role has been chosen. renderMainRole also treats a role whose cid, name and
     * avatar are all blank as empty.
     */
    private var mainRole: AuthorityRole? = null

    companion object {
        /**
         * Inflated with attachToRoot false because RecyclerView attaches holder views itself.
         */
        @JvmStatic
        fun createBondHolder(parent: ViewGroup) =
            BondVH(ItemMainWorldRoleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @JvmStatic
        fun createChapterHolder(parent: ViewGroup) =
            ChapterVH(ItemStoryWorldChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Re-reads the holder's position when the picker confirms, because rows may have been
         * removed while the dialog was open. If the holder is no longer bound (position -1),
         * nothing changes. The avatar falls back from avatar to cover to image to an empty string.
         * Only the edited row is refreshed, with notifyItemChanged.
         */
        @JvmStatic
        fun onBondRolePicked(holder: BondVH, fragment: StoryWorldSettingsFragment, picked: CharacterBrief): Unit? {
            val pos3 = holder.bindingAdapterPosition
            if (pos3 in fragment.bonds.indices) {
                fragment.bonds[pos3].cid = picked.cid
                fragment.bonds[pos3].name = picked.name
                fragment.bonds[pos3].avatar = picked.avatar ?: picked.cover ?: picked.image ?: ""
                fragment.bondAdapter.notifyItemChanged(pos3)
            }
            return Unit
        }

        /**
         * Scoped to the activity's ViewModelProvider, so every fragment of the same activity gets
         * the same PlotCreateViewModel instance.
         */
        @JvmStatic
        fun createViewModel(f: StoryWorldSettingsFragment): PlotCreateViewModel {
            return ViewModelProvider(f.requireActivity()).get(PlotCreateViewModel::class.java)
        }

        /**
         * Flipping a chapter open or closed also disarms every pending delete confirmation before
         * the list is resubmitted.
         */
        @JvmStatic
        fun onToggleChapterExpanded(item: ChapterItem, fragment: StoryWorldSettingsFragment, it: View?) {
            item.expanded = !item.expanded
            fragment.chapters.forEach { it.confirmDelete = false }
            fragment.chaptersAdapter.submit(fragment.chapters)
        }

        /**
         * A blank name shows the placeholder label. The avatar is trimmed first, so an avatar made
         * only of spaces counts as missing.
         */
        @JvmStatic
        fun bindBond(
            fragment: StoryWorldSettingsFragment,
            holder: BondVH,
            item: BondItem,
            position: Int
        ): Unit? {
            holder.name.text = item.name.ifBlank { "角色名称" }
            val url = item.avatar.trim().ifBlank { null }
            if (url != null) {
                holder.pickTipIv.visibility = View.GONE
                ImageLoader.loadCircleWithGradientBorder(
                    holder.avatarIv,
                    url,
                    2f,
                    Color.parseColor("#DC8080"),
                    Color.parseColor("#FFCC85"),
                    R.mipmap.ic_image
                )
            } else {
                // With no avatar, the pick tip is shown and any padding and background left on the
                // recycled image view are cleared before the add-role icon is set.
                holder.pickTipIv.visibility = View.VISIBLE
                holder.avatarIv.setPadding(0, 0, 0, 0)
                holder.avatarIv.background = null
                holder.avatarIv.setImageResource(R.mipmap.ic_add_role)
            }
            holder.pickRole.setOnClickListener(StoryWorldBondClickListener(holder, fragment, 1))

            // The previous watchers must be detached before setText. Otherwise each rebind would
            // stack another watcher on the same EditText, and setText would fire the old ones.
            holder.relationWatcher?.let { holder.vb.etRelation.removeTextChangedListener(it) }
            holder.stateWatcher?.let { holder.vb.etState.removeTextChangedListener(it) }
            holder.vb.etRelation.setText(item.relation)
            holder.vb.etState.setText(item.state)

            // The row is looked up by bindingAdapterPosition at edit time rather than through the
            // bound item. After a removal shifts rows, text therefore lands in the right bond, and
            // an unbound holder (-1) is ignored. Stored values are trimmed: " friend " becomes
            // "friend" in the model, while the field keeps the spaces.
            holder.relationWatcher = object : TextWatcher {
                override fun afterTextChanged(e: Editable?) {
                    val pos4 = holder.bindingAdapterPosition
                    if (pos4 in fragment.bonds.indices) fragment.bonds[pos4].relation = e?.toString()?.trim().orEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            holder.stateWatcher = object : TextWatcher {
                override fun afterTextChanged(e: Editable?) {
                    val pos4 = holder.bindingAdapterPosition
                    if (pos4 in fragment.bonds.indices) fragment.bonds[pos4].state = e?.toString()?.trim().orEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            holder.vb.etRelation.addTextChangedListener(holder.relationWatcher)
            holder.vb.etState.addTextChangedListener(holder.stateWatcher)

            holder.vb.btnDelete.setOnClickListener(StoryWorldBondClickListener(holder, fragment, 0))
            return Unit
        }

        /**
         * Chapter numbers come from the adapter position plus one, so index 0 shows as chapter 1.
         * Numbers only update when a row is rebound. The toggle icon turns 180 degrees when
         * expanded, and the content block is visible only then.
         */
        @JvmStatic
        fun bindChapter(fragment: StoryWorldSettingsFragment, holder: ChapterVH, item: ChapterItem, position: Int): Unit? {
            holder.vb.tvChapterTitle.text = "章节${position + 1}"
            holder.vb.ivToggle.setOnClickListener(StoryWorldChapterClickListener(item, fragment, 0))
            holder.vb.ivToggle.rotation = if (item.expanded) 180f else 0f
            holder.vb.llContent.visibility = if (item.expanded) View.VISIBLE else View.GONE

            // preview text (show when collapsed)：标题 > 目标
            val previewText = item.title.trim().ifBlank { item.goal.trim() }
            // A preview appears only on collapsed rows. For example, a blank title with the goal
            // "Find the key" previews "Find the key"; if both are blank, no preview is shown.
            if (!item.expanded && previewText.isNotBlank()) {
                holder.vb.tvPreview.visible()
                holder.vb.tvPreview.text = previewText
            } else {
                holder.vb.tvPreview.gone()
            }

            // remove old watchers
            holder.titleWatcher?.let { holder.vb.etTitle.removeTextChangedListener(it) }
            holder.keyWatcher?.let { holder.vb.etKey.removeTextChangedListener(it) }
            holder.goalWatcher?.let { holder.vb.etGoal.removeTextChangedListener(it) }
            holder.turnsWatcher?.let { holder.vb.etTargetTurns.removeTextChangedListener(it) }

            // Fields are filled while no watcher is attached, so loading them does not write back
            // into the item.
            holder.vb.etTitle.setText(item.title)
            holder.vb.etKey.setText(item.coreEvent)
            holder.vb.etGoal.setText(item.goal)
            // Zero or negative turns show an empty field rather than "0".
            holder.vb.etTargetTurns.setText(if (item.turns > 0) item.turns.toString() else "")

            // Unlike the bond watchers, these write into the item captured at bind time. That is
            // why each rebind must replace them, as done above.
            holder.titleWatcher = object : TextWatcher {
                override fun afterTextChanged(e: Editable?) {
                    item.title = e?.toString()?.trim().orEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            holder.keyWatcher = object : TextWatcher {
                override fun afterTextChanged(e: Editable?) {
                    item.coreEvent = e?.toString()?.trim().orEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            holder.goalWatcher = object : TextWatcher {
                override fun afterTextChanged(e: Editable?) {
                    item.goal = e?.toString()?.trim().orEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            holder.turnsWatcher = object : TextWatcher {
                override fun afterTextChanged(e: Editable?) {
                    // Empty, non-numeric or overflowing input all become 0. For example, "12"
                    // stores 12, while "abc" or "99999999999" store 0, because toIntOrNull returns
                    // null for them.
                    item.turns = e?.toString()?.trim()?.toIntOrNull() ?: 0
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            holder.vb.etTitle.addTextChangedListener(holder.titleWatcher)
            holder.vb.etKey.addTextChangedListener(holder.keyWatcher)
            holder.vb.etGoal.addTextChangedListener(holder.goalWatcher)
            holder.vb.etTargetTurns.addTextChangedListener(holder.turnsWatcher)

            // The confirm button's visibility is driven entirely by the item's confirmDelete flag,
            // so the two-step delete survives rebinding.
            holder.vb.btnConfirmDelete.visibility = if (item.confirmDelete) View.VISIBLE else View.GONE
            // first click: show confirm
            holder.vb.btnDelete.setOnClickListener(StoryWorldChapterClickListener(item, fragment, 1))
            holder.vb.btnConfirmDelete.setOnClickListener(StoryWorldChapterClickListener(item, fragment, 2))
            return Unit
        }

        /**
         * indexOf matches by equals. If two chapters compare equal, the first of them is removed.
         * When the item is not found (-1), nothing is removed, but the list is still resubmitted.
         */
        @JvmStatic
        fun onRemoveChapterClick(item: ChapterItem, fragment: StoryWorldSettingsFragment, it: View?) {
            val idx = fragment.chapters.indexOf(item)
            if (idx in fragment.chapters.indices) {
                fragment.chapters.removeAt(idx)
            }
            fragment.chaptersAdapter.submit(fragment.chapters)
        }

        /**
         * Only one chapter can be armed at a time. For example, with A armed, clicking B disarms A
         * and arms B. Clicking B again disarms it.
         */
        @JvmStatic
        fun onChapterConfirmDeleteClick(item: ChapterItem, fragment: StoryWorldSettingsFragment, it: android.view.View) {
            val wasConfirm = item.confirmDelete
            fragment.chapters.forEach { it.confirmDelete = false }
            item.confirmDelete = !wasConfirm
            fragment.chaptersAdapter.submit(fragment.chapters)
        }

        /**
         * Returns early if the holder is unbound. Otherwise it opens the picker with the bond's
         * current cid preselected and hands the holder and fragment to the confirm callback, so
         * the result can be written to the right row.
         */
        @JvmStatic
        fun onPickBondRoleClick(holder: BondVH, fragment: StoryWorldSettingsFragment, v: View) {
            val pos = holder.bindingAdapterPosition
            if (pos !in fragment.bonds.indices) return
            val dlg = RolePickerDialogFragment()
            dlg.myCharactersStatus = "bond"
            dlg.initialCid = fragment.bonds[pos].cid
            dlg.setOnConfirm(BoundFunction1(7, holder, fragment) as (CharacterBrief) -> Unit)
            dlg.showSafely(fragment.childFragmentManager, "bond_role_picker")
        }

        /**
         * After removal, the dots are rebuilt for the new size and the first visible item is
         * highlighted. That index is 0 when there is no layout manager; updateIndicator clamps it
         * if it is past the end.
         */
        @JvmStatic
        fun onRemoveBondClick(holder: BondVH, fragment: StoryWorldSettingsFragment, v: View) {
            val p = holder.bindingAdapterPosition
            if (p !in fragment.bonds.indices) return
            fragment.bonds.removeAt(p)
            fragment.bondAdapter.submit(fragment.bonds)
            fragment.buildIndicator(fragment.binding.bondsIndicator, fragment.bonds.size)
            fragment.updateIndicator(fragment.binding.bondsIndicator, fragment.bondsLm?.findFirstVisibleItemPosition() ?: 0)
        }

        @JvmStatic
        fun onPickMainRoleClick(f: StoryWorldSettingsFragment, v: View) = f.pickMainRole()

        @JvmStatic
        fun onAddBondClick(f: StoryWorldSettingsFragment, v: View) = f.addBondItem()

        @JvmStatic
        fun onAddChapterClick(f: StoryWorldSettingsFragment, v: View) = f.addChapterItem()
    }

    /**
     * Null until setupBondsList runs. Both the scroll listener and bond removal read visible
     * positions from it.
     */
    private var bondsLm: LinearLayoutManager? = null
    /**
     * Holds a detail that arrived before the view existed. setupViews consumes it exactly once.
     */
    private var pendingDetail: ScenerioDetailData? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoryWorldSettingsBinding =
        FragmentStoryWorldSettingsBinding.inflate(inflater, container, false)

    /**
     * Both lists are set up before anything else because applyEditDetail and the click handlers
     * submit to the lateinit adapters. The pending detail is cleared before it is applied, so it
     * can't be applied twice.
     */
    override fun setupViews() {
        setupBondsList()
        setupChaptersList()

        findMainRoleWrap()?.setOnClickListener(StoryWorldSettingsClickListener(this, 0))
        renderMainRole()

        binding.btnAddBond.setOnClickListener(StoryWorldSettingsClickListener(this, 1))
        binding.btnAddChapter.setOnClickListener(StoryWorldSettingsClickListener(this, 2))

        // apply edit detail that arrived before the view was ready
        pendingDetail?.let { pending ->
            pendingDetail = null
            applyEditDetail(pending)
        }
    }

    // --- main role ---

    private fun findMainRoleWrap(): LinearLayout? {
        // Looks the wrapper up by resource name at runtime. getIdentifier returns 0 when no such
        // id exists, and then null is returned, leaving all main-role UI optional.
        val id = binding.root.resources.getIdentifier("ll_main_role", "id", binding.root.context.packageName)
        if (id == 0) return null
        return binding.root.findViewById(id)
    }

    /**
     * Picked values are trimmed. The avatar uses the same avatar, cover, image fallback as bond
     * picking. The role description is not set here; collect takes it from etMainRoleDes.
     */
    private fun pickMainRole() {
        val dlg = RolePickerDialogFragment()
        dlg.myCharactersStatus = "bond"
        dlg.initialCid = mainRole?.cid
        dlg.setOnConfirm { picked ->
            mainRole = AuthorityRole(
                cid = picked.cid.trim(),
                name = picked.name.trim(),
                avatar = (picked.avatar ?: picked.cover ?: picked.image ?: "").trim()
            )
            renderMainRole()
        }
        dlg.showSafely(childFragmentManager, "main_role_picker")
    }

    /**
     * Child 0 is expected to be the image and child 1 the label. The safe casts give null if the
     * layout differs, and every use tolerates that.
     */
    private fun renderMainRole() {
        val wrap = findMainRoleWrap() ?: return
        val iv = wrap.getChildAt(0) as? android.widget.ImageView
        val tv = wrap.getChildAt(1) as? TextView
        val ar = mainRole
        if (ar == null || (ar.cid.isBlank() && ar.name.isBlank() && ar.avatar.isBlank())) {
            iv?.setPadding(0, 0, 0, 0)
            iv?.background = null
            iv?.setImageResource(R.mipmap.ic_add_role)
            tv?.text = "选择角色"
            return
        }
        // A role with a cid or avatar but a blank name is labelled with the default text. A
        // missing image view stops rendering after the label is set.
        tv?.text = ar.name.ifBlank { "主控角色" }
        iv ?: return

        ImageLoader.loadCircleWithGradientBorder(
            iv,
            ar.avatar,
            2f,
            Color.parseColor("#DC8080"),
            Color.parseColor("#FFCC85"),
            R.mipmap.ic_image
        )
    }

    // --- bonds ---

    private val bonds = mutableListOf<BondItem>()
    /**
     * lateinit: any submit before setupBondsList throws UninitializedPropertyAccessException.
     */
    private lateinit var bondAdapter: SimpleListAdapter<BondItem, BondVH>

    private fun setupBondsList() {
        // PagerSnapHelper snaps one bond per page. When scrolling settles, the first fully visible
        // item is highlighted, falling back to the first partly visible one. A -1 from both is
        // clamped to 0 by updateIndicator.
        bondsLm = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvBonds.layoutManager = bondsLm
        bondAdapter = object : SimpleListAdapter<BondItem, BondVH>(
            ItemFactory(21) as (ViewGroup) -> BondVH,
            StoryWorldItemBinder(this@StoryWorldSettingsFragment, 0) as (BondVH, BondItem, Int) -> Unit
        ) {}
        binding.rvBonds.adapter = bondAdapter

        PagerSnapHelper().attachToRecyclerView(binding.rvBonds)
        binding.rvBonds.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val lm = bondsLm ?: return
                val first = lm.findFirstCompletelyVisibleItemPosition().let { if (it == RecyclerView.NO_POSITION) lm.findFirstVisibleItemPosition() else it }
                updateIndicator(binding.bondsIndicator, first)
            }
        })
    }

    private fun addBondItem() {
        // At most eight bonds. A new blank bond is appended, the dots are rebuilt, and the list
        // scrolls to the new last row and highlights it. For example, with 2 bonds, adding one
        // gives size 3 and index 2 selected.
        if (bonds.size >= 8) {
            ToastUtils.show(requireContext(), "最多添加8个角色")
            return
        }
        bonds.add(BondItem())
        bondAdapter.submit(bonds)
        buildIndicator(binding.bondsIndicator, bonds.size)
        binding.rvBonds.scrollToPosition(bonds.size - 1)
        updateIndicator(binding.bondsIndicator, bonds.size - 1)
    }

    // --- chapters ---

    private val chapters = mutableListOf<ChapterItem>()
    private lateinit var chaptersAdapter: SimpleListAdapter<ChapterItem, ChapterVH>

    /**
     * A vertical list with no snapping or indicator. Chapters have no count limit.
     */
    private fun setupChaptersList() {
        binding.rvChapters.layoutManager = LinearLayoutManager(requireContext())
        chaptersAdapter = object : SimpleListAdapter<ChapterItem, ChapterVH>(
            ItemFactory(22) as (ViewGroup) -> ChapterVH,
            StoryWorldItemBinder(this@StoryWorldSettingsFragment, 1) as (ChapterVH, ChapterItem, Int) -> Unit
        ) {}
        binding.rvChapters.adapter = chaptersAdapter
    }

    private fun addChapterItem() {
        // New chapters start from ChapterItem's defaults and appear at the end.
        chapters.add(ChapterItem())
        chaptersAdapter.submit(chapters)
    }

    // --- indicator ---

    private fun buildIndicator(layout: LinearLayout, count: Int) {
        // Dots are recreated from scratch on every call. Zero or one bond hides the indicator.
        // Each dot is 10dp square with 5dp side margins and starts at half opacity. At density
        // 2.0, that is 20px dots with 10px margins.
        layout.removeAllViews()
        if (count <= 1) {
            layout.gone()
            return
        }
        layout.visible()
        val dotSize = dp(10)
        val margin = dp(5)
        for (i in 0 until count) {
            val dot = View(requireContext())
            val lp = LinearLayout.LayoutParams(dotSize, dotSize)
            lp.setMargins(margin, 0, margin, 0)
            dot.layoutParams = lp
            dot.setBackgroundResource(R.drawable.typing_dot)
            dot.scaleX = 1f
            dot.scaleY = 1f
            dot.alpha = 0.5f
            layout.addView(dot)
        }
    }

    /**
     * The position is clamped into the valid range. For example, with 3 dots, position 5 selects 2
     * and -1 selects 0; with no dots, the loop doesn't run. The selected dot fades to full opacity
     * and the rest to 0.5 over 150ms, while scale stays at 1.
     */
    private fun updateIndicator(layout: LinearLayout, position: Int) {
        val total = layout.childCount
        val selected = position.coerceIn(0, (total - 1).coerceAtLeast(0))
        for (i in 0 until total) {
            val dot = layout.getChildAt(i)
            if (i == selected) dot.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(150).start()
            else dot.animate().scaleX(1f).scaleY(1f).alpha(0.5f).setDuration(150).start()
        }
    }

    /**
     * Truncates toward zero. For example, 5dp at density 2.625 is 13.125, which becomes 13px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    // --- edit echo: apply server detail fields ---

    fun applyEditDetail(detail: ScenerioDetailData) {
        // Called before the view exists, the detail is stored and applied later by setupViews.
        if (view == null) {
            pendingDetail = detail
            return
        }

        // The switch is only changed when isPublic is present.
        detail.isPublic?.let { binding.switchPublic.isChecked = it }

        detail.controlled_character?.let { c ->
            mainRole = AuthorityRole(
                cid = c.cid?.trim().orEmpty(),
                name = c.character_name?.trim().orEmpty(),
                avatar = c.character_avatar?.trim().orEmpty(),
                characterBackground = c.character_background?.trim().orEmpty()
            )
            renderMainRole()
            binding.etMainRoleDes.setText(c.character_background?.trim().orEmpty())
        }

        // Server bonds come with an empty cid. Both lists are replaced wholesale, and missing
        // lists become empty ones.
        val bondList = detail.player_bond_characters.orEmpty().map { b ->
            BondItem(
                cid = "",
                name = b.characterName?.trim().orEmpty(),
                avatar = b.characterAvatar?.trim().orEmpty(),
                relation = b.relationshipToPlayer?.trim().orEmpty(),
                state = b.initialState?.trim().orEmpty(),
            )
        }
        bonds.clear()
        bonds.addAll(bondList)
        bondAdapter.submit(bonds)

        // Server chapters have no core event or turn count, so they start empty and 0, and every
        // chapter starts expanded with no delete armed.
        val chapList = detail.chapters.orEmpty().map { ch ->
            ChapterItem(
                title = ch.title?.trim().orEmpty(),
                coreEvent = "",
                goal = ch.chapterGoal?.trim().orEmpty(),
                turns = 0,
                expanded = true,
                confirmDelete = false,
            )
        }
        chapters.clear()
        chapters.addAll(chapList)
        chaptersAdapter.submit(chapters)
    }

    /**
     * Unlike applyEditDetail, this has no view check, so binding must already exist. The bonds
     * list takes the setting's BondItem references as they are. Chapters are copied with
     * confirmDelete false, so no armed delete carries over, while their expanded state is kept.
     * The indicator is rebuilt and the list returns to the first bond.
     */
    fun applySetting(setting: StoryWorldSettings) {
        mainRole = setting.mainRole
        renderMainRole()
        binding.etMainRoleDes.setText(setting.mainRole?.characterBackground.orEmpty())

        bonds.clear()
        bonds.addAll(setting.bonds.orEmpty())
        bondAdapter.submit(bonds)
        buildIndicator(binding.bondsIndicator, bonds.size)
        updateIndicator(binding.bondsIndicator, 0)
        if (bonds.isNotEmpty()) binding.rvBonds.scrollToPosition(0)
        chapters.clear()
        chapters.addAll(setting.chapters.orEmpty().map { it.copy(confirmDelete = false) })
        chaptersAdapter.submit(chapters)

        binding.switchPublic.isChecked = setting.isPublic
    }

    /**
     * The main-role description is read from its EditText at call time and trimmed. If no main
     * role is set, mainRole stays null and that text is not included.
     */
    fun collect(): StoryWorldSettings {
        return StoryWorldSettings(
            mainRole = mainRole?.copy(characterBackground = binding.etMainRoleDes.text.toString().trim()),
            bonds = bonds,
            chapters = chapters,
            isPublic = binding.switchPublic.isChecked
        )
    }

    /**
     * The avatar and tip images are found by id rather than through binding fields. The two
     * watchers are kept so the next bind can detach them.
     */
    class BondVH(val vb: ItemMainWorldRoleBinding) : RecyclerView.ViewHolder(vb.root) {
        val avatarIv: ImageView = vb.root.findViewById<ImageView>(R.id.iv_add)
        val pickTipIv: ImageView = vb.root.findViewById<ImageView>(R.id.iv_pick_tip)
        val name: TextView= vb.tvRoleName
        val pickRole: LinearLayout = vb.btnPickRole

        var relationWatcher: android.text.TextWatcher? = null
        var stateWatcher: android.text.TextWatcher? = null
    }

    /**
     * One watcher per editable field, kept so bindChapter can detach the old ones before reusing
     * this holder.
     */
    class ChapterVH(val vb: ItemStoryWorldChapterBinding) : RecyclerView.ViewHolder(vb.root) {
        var titleWatcher: android.text.TextWatcher? = null
        var keyWatcher: android.text.TextWatcher? = null
        var goalWatcher: android.text.TextWatcher? = null
        var turnsWatcher: android.text.TextWatcher? = null
    }


}
