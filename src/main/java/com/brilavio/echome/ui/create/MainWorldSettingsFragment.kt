/*
 * Edits the main-world settings for plot creation: rule text, player identity, a public switch and
 * a horizontally paged list of bond roles with a row of indicator dots. The mutable `roles` list
 * is the shared state: adding, removing, picking and applying all change it, resubmit it to the
 * adapter and rebuild the dots, while per-row text watchers write relation and state back into it
 * by adapter position. Edit data that arrives before the view exists is held in `pendingDetail`
 * and applied in `setupViews`. `collect` reads the fields and adapter data into a
 * `MainWorldSettings`.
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
import app.listener.create.MainWorldRoleClickListener
import app.ui.listener.BoundFunction1
import app.ui.listener.BoundFunction3
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseFragment
import com.brilavio.echome.databinding.FragmentMainWorldSettingsBinding
import com.brilavio.echome.databinding.ItemMainWorldRoleBinding
import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.network.model.ScenerioDetailData
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.dialog.RolePickerDialogFragment
import com.brilavio.echome.ui.viewmodel.PlotCreateViewModel
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible
import kotlin.math.max

/**
 * 主世界 设置 Fragment。
 * - 玩法说明：etMechanism
 * - 身份设定：etControllerIdentity
 * - 角色列表：rvRoles
 */
class MainWorldSettingsFragment : BaseFragment<FragmentMainWorldSettingsBinding, PlotCreateViewModel>() {

    // 与宿主 Activity 共享的 ViewModel
    private val vm: PlotCreateViewModel by lazy(ObjectInvoker(this, 17) as () -> PlotCreateViewModel)

    override fun getViewModel(): PlotCreateViewModel = vm

    /**
     * Caps the list at 8 roles, then appends a blank `BondItem` and resubmits the whole list. It
     * scrolls to the new last card and highlights it; with 3 roles, the new one lands at index 3
     * and dot 3 turns opaque.
     */
    private fun addRoleItem() {
        if (roles.size >= 8) {
            ToastUtils.show(requireContext(), "最多添加8个角色")
            return
        }
        roles.add(BondItem())
        rolesAdapter.submit(roles)
        buildIndicator(binding.rolesIndicator, roles.size)
        binding.rvRoles.scrollToPosition(roles.size - 1)
        // This call must come after `buildIndicator`, because `updateIndicator` clamps to the
        // current dot count and would otherwise highlight an older dot.
        updateIndicator(binding.rolesIndicator, roles.size - 1)
    }

    /**
     * Recreates the dots from scratch, one 10dp dot per role at half alpha. With 0 or 1 roles the
     * row is hidden and left empty, so a later `updateIndicator` finds no children and does
     * nothing.
     */
    private fun buildIndicator(ll: LinearLayout, count: Int) {
        ll.removeAllViews()
        if (count <= 1) {
            ll.gone()
            return
        }
        ll.visible()
        val size = dp(10)
        val margin = dp(5)
        for (i in 0 until count) {
            val dot = View(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply {
                    leftMargin = margin
                    rightMargin = margin
                }
                setBackgroundResource(R.drawable.typing_dot)
                scaleX = 1f
                scaleY = 1f
                alpha = 0.5f
            }
            ll.addView(dot)
        }
    }

    /**
     * Truncates rather than rounds; at density 2.75, `dp(10)` is 27 pixels.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    // 存放待应用的编辑数据（UI尚未初始化时）
    private var pendingDetail: ScenerioDetailData? = null

    companion object {
        /**
         * Scoped to the host activity, so this fragment and anything else asking that activity's
         * provider get the same `PlotCreateViewModel` instance.
         */
        @JvmStatic
        fun createViewModel(f: MainWorldSettingsFragment): Any {
            return ViewModelProvider(f.requireActivity()).get(PlotCreateViewModel::class.java)
        }

        /**
         * Inflates without attaching to `parent`, since the RecyclerView attaches the row itself.
         */
        @JvmStatic
        fun createRoleViewHolder(parent: ViewGroup): RoleVH {
            val vb =
                ItemMainWorldRoleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RoleVH(vb)
        }

        /**
         * Rebinds a recycled row: a placeholder name when blank, the avatar or the add-role image,
         * two click listeners, then relation and state fields whose watchers keep `roles` in sync.
         */
        @JvmStatic
        fun bindRoleItem(
            f: MainWorldSettingsFragment,
            holder: RoleVH,
            item: BondItem,
            position: Int
        ): Unit? {
            holder.name.text = item.name.ifBlank { "角色名称" }

            // 头像：纯文本URL，有值用网络图，无值用默认图片
            run {
                // A blank or whitespace avatar becomes null and takes the default branch. That
                // branch clears the padding and background a previous network-image bind of this
                // holder may have left.
                val url = item.avatar.trim().ifBlank { null }
                if (url.isNullOrBlank()) {
                    holder.pickTipIv.visibility = View.VISIBLE
                    holder.avatarIv.setPadding(0, 0, 0, 0)
                    holder.avatarIv.background = null
                    holder.avatarIv.setImageResource(R.mipmap.ic_add_role)
                } else {
                    holder.pickTipIv.visibility = View.GONE
                    ImageLoader.loadCircleWithGradientBorder(
                        holder.avatarIv,
                        url,
                        2f,
                        Color.parseColor("#DC8080"),
                        Color.parseColor("#FFCC85"),
                        R.mipmap.ic_image
                    )
                }
            }

            // 选择/切换角色弹窗
            holder.pickRole.setOnClickListener(MainWorldRoleClickListener(holder, f, 0))

            // 删除按钮
            holder.vb.btnDelete.setOnClickListener(MainWorldRoleClickListener(holder, f, 1))

            // 动态关系与状态编辑：通过 TextWatcher 实时回写 BondItem
            // 为避免重复绑定时产生多个监听器，先移除旧的
            holder.relationWatcher?.let { holder.vb.etRelation.removeTextChangedListener(it) }
            holder.stateWatcher?.let { holder.vb.etState.removeTextChangedListener(it) }
            // 绑定时填充关系与状态
            holder.vb.etRelation.setText(item.relation)
            // Watchers are attached only after these `setText` calls, so filling the fields during
            // bind does not write back into `roles`.
            holder.vb.etState.setText(item.state)

            val relationWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The position is read when the edit happens, not captured at bind time,
                    // because removals shift rows. `NO_POSITION` (-1) or an index past the list
                    // end skips the write.
                    val pos = holder.bindingAdapterPosition
                    if (pos < 0 || pos >= f.roles.size) return
                    f.roles[pos].relation = s?.toString()?.trim().orEmpty()
                }
            }
            holder.relationWatcher = relationWatcher
            holder.vb.etRelation.addTextChangedListener(relationWatcher)

            val stateWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val pos = holder.bindingAdapterPosition
                    if (pos < 0 || pos >= f.roles.size) return
                    // Same rule as the relation watcher; the stored value is trimmed, so "  calm "
                    // is saved as "calm".
                    f.roles[pos].state = s?.toString()?.trim().orEmpty()
                }
            }
            holder.stateWatcher = stateWatcher
            holder.vb.etState.addTextChangedListener(stateWatcher)
            return Unit
        }

        @JvmStatic
        fun openRolePicker(holder: RoleVH, f: MainWorldSettingsFragment, v: View) {
            // Opens the picker preselected with this row's current cid, or the empty cid of a
            // fresh row. It is shown under the child fragment manager, and the confirm callback is
            // bound to this holder and fragment.
            val pos = holder.bindingAdapterPosition
            if (pos >= 0 && pos < f.roles.size) {
                val dialog = RolePickerDialogFragment()
                dialog.myCharactersStatus = "bond"
                dialog.initialCid = f.roles[pos].cid
                dialog.setOnConfirm(BoundFunction1(4, holder, f) as (CharacterBrief) -> Unit)
                dialog.showSafely(f.childFragmentManager, "role_picker")
            }
        }

        @JvmStatic
        fun removeRole(holder: RoleVH, f: MainWorldSettingsFragment, View: View) {
            // Removes the row at its current position and rebuilds the dots for the smaller count.
            // It highlights whatever the layout manager reports as first visible;
            // `updateIndicator` clamps that to a valid dot.
            val pos = holder.bindingAdapterPosition
            if (pos >= 0 && pos < f.roles.size) {
                f.roles.removeAt(pos)
                f.rolesAdapter.submit(f.roles)
                f.buildIndicator(f.binding.rolesIndicator, f.roles.size)
                f.updateIndicator(f.binding.rolesIndicator, f.rolesLm?.findFirstVisibleItemPosition() ?: 0)
            }
        }

        @JvmStatic
        fun onRolePicked(holder: RoleVH, f: MainWorldSettingsFragment, cb: CharacterBrief): Unit? {
            // Copies the picked character into the row, taking the first non-null of avatar, cover
            // and image, or "" when all are null. An empty avatar makes `bindRoleItem` show the
            // add-role image. Only this row is refreshed.
            val pos = holder.bindingAdapterPosition
            if (pos >= 0 && pos < f.roles.size) {
                f.roles[pos].cid = cb.cid
                f.roles[pos].name = cb.name
                f.roles[pos].avatar =
                    cb.avatar ?: cb.cover ?: cb.image ?: ""
                f.rolesAdapter.notifyItemChanged(pos)
            }
            return Unit
        }
    }

    /**
     * Assigned in `setupRolesList`; `addRoleItem`, `applySetting`, `applyEditDetail` and `collect`
     * all assume `setupViews` has already run.
     */
    private lateinit var rolesAdapter: SimpleListAdapter<BondItem, RoleVH>
    private var rolesLm: LinearLayoutManager? = null
    /**
     * Public because the companion functions and row watchers mutate it directly; every structural
     * change is followed by `submit` and an indicator rebuild.
     */
    val roles = mutableListOf<BondItem>()

    /**
     * Keeps the current watchers on the holder so the next bind can detach them before attaching
     * new ones.
     */
    class RoleVH(val vb: ItemMainWorldRoleBinding) : RecyclerView.ViewHolder(vb.root) {
        val name: TextView = vb.tvRoleName
        val pickRole=vb.btnPickRole
        val avatarIv: android.widget.ImageView = vb.root.findViewById(R.id.iv_add)
        val pickTipIv=vb.root.findViewById<ImageView>(R.id.iv_pick_tip)
        // 关系/状态 编辑监听器，便于在重新绑定时移除旧监听，避免重复回调
        var relationWatcher: android.text.TextWatcher? = null
        var stateWatcher: android.text.TextWatcher? = null
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMainWorldSettingsBinding {
        return FragmentMainWorldSettingsBinding.inflate(inflater, container, false)
    }

    /**
     * The list and adapter are set up before any pending detail is replayed, because
     * `applyEditDetail` submits to `rolesAdapter`. The cache is cleared first, so it is applied
     * once.
     */
    override fun setupViews() {
        setupRolesList()
        binding.btnAddRole.setOnClickListener {addRoleItem();}
        // 若进入页面前已请求数据，这里应用
        pendingDetail?.let { d ->
            pendingDetail = null
            applyEditDetail(d)
        }
    }

    private fun setupRolesList() {
        rolesLm = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvRoles.layoutManager = rolesLm

        rolesAdapter = object : SimpleListAdapter<BondItem, RoleVH>(
            ItemFactory(18) as (ViewGroup) -> RoleVH
        , BoundFunction3(this, 7) as (RoleVH, BondItem, Int) -> Unit) {}

        binding.rvRoles.adapter = rolesAdapter
        // Snaps one card at a time, so the settled position maps to a single dot.
        PagerSnapHelper().attachToRecyclerView(binding.rvRoles)

        // 滚动时更新指示器
        binding.rvRoles.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Updates only when scrolling settles. If no card is fully visible, `NO_POSITION`
                // falls back to the first partly visible one; a remaining -1 is clamped to 0 by
                // `updateIndicator`.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm = rolesLm ?: return
                    val first = lm.findFirstCompletelyVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
                        ?: lm.findFirstVisibleItemPosition()
                    updateIndicator(binding.rolesIndicator, first)
                }
            }
        })
    }

    /**
     * Clamps the position into the dot range; with 3 dots, `pos` 5 highlights dot 2 and -1
     * highlights dot 0. With no dots the loop never runs.
     */
    private fun updateIndicator(llIndicator: LinearLayout, pos: Int) {
        val count = llIndicator.childCount
        val active = pos.coerceIn(0, max(0, count - 1))
        for (i in 0 until count) {
            val dot = llIndicator.getChildAt(i)
            if (i == active) {
                dot.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(150).start()
            } else {
                dot.animate().scaleX(1f).scaleY(1f).alpha(0.5f).setDuration(150).start()
            }
        }
    }

    /**
     * A null `bond` list yields no roles; the first dot is highlighted and the list is scrolled to
     * the start when roles exist.
     */
    fun applySetting(d: MainWorldSettings) {
        binding.etMechanism.setText(d.gameRules)
        binding.etControllerIdentity.setText(d.playerIdentity)
        binding.switchPublic.isChecked = d.isPublish

        roles.clear()
        roles.addAll( d.bond?: mutableListOf())
        rolesAdapter.submit(roles)
        buildIndicator(binding.rolesIndicator, roles.size)
        updateIndicator(binding.rolesIndicator, 0)
        if (roles.isNotEmpty()) binding.rvRoles.scrollToPosition(0)
    }

    /**
     * Replaces all fields and roles from server edit data; a call made while the view is absent is
     * deferred, and a later one overwrites it.
     */
    fun applyEditDetail(
        d: ScenerioDetailData
    ) {
        // 若UI还未初始化，缓存待后续应用
        if (view == null) {
            pendingDetail = d
            return
        }

        binding.etMechanism.setText(d.game_rules?.trim().orEmpty())
        binding.etControllerIdentity.setText(d.player_identity?.trim().orEmpty())
        // 后端编辑数据公开状态字段：优先使用 publish 字段
        val pub = d.isPublish ?: d.isPublic
        pub?.let { binding.switchPublic.isChecked = it }

        // 将编辑数据中的 player_bond_characters 映射为角色项
        val mapped = d.player_bond_characters.orEmpty().map { ch ->
            BondItem(
                cid = "",
                name = ch.characterName?.trim().orEmpty(),
                avatar = ch.characterAvatar?.trim().orEmpty(),
                relation = ch.relationshipToPlayer?.trim().orEmpty(),
                state = ch.initialState?.trim().orEmpty()
            )
        }
        roles.clear()
        roles.addAll(mapped)
        rolesAdapter.submit(roles)
        buildIndicator(binding.rolesIndicator, roles.size)
        updateIndicator(binding.rolesIndicator, rolesLm?.findFirstVisibleItemPosition() ?: 0)

    }

    /**
     * Texts are trimmed; the bond list comes from the adapter's data rather than from `roles`, so
     * it reflects the last submit.
     */
    fun collect(): BaseSetting {
        val mech = binding.etMechanism.text.toString().trim()
        val identity = binding.etControllerIdentity.text.toString().trim()

        val bonds = rolesAdapter.getDatas()
        return MainWorldSettings(mech, identity, bonds, binding.switchPublic.isChecked)
    }
}
