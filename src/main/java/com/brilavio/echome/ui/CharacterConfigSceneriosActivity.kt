/*
 * Lets the user pick several plots (IF lines) for one character and save them together. The view
 * model supplies the plot list and the ids already configured, and the companion functions apply
 * both to the grid and to a shared set of selected ids. Tapping a card toggles its id in that set,
 * which also enables or dims the confirm button. Confirm sends the ids to the view model, and a
 * successful update closes the page.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.listener.ActionClickListener
import app.ui.listener.CharacterConfigSceneriosCallback
import app.ui.listener.CharacterConfigSceneriosClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseActivity
import com.brilavio.echome.databinding.ActivityCharacterConfigSceneriosBinding
import com.brilavio.echome.databinding.ItemPlotCard3Binding
import com.brilavio.echome.network.model.PlotBrief
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.viewmodel.CharacterConfigSceneriosViewModel
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.gone
import com.brilavio.echome.util.visible

/**
 * 配置剧情（IF线）页面（一次配置多条剧情）
 *
 * 参数：
 * - cid（必传）
 * - name
 * - avatar
 */
@Route(path = "/character/config_scenerios", extras = 1)
class CharacterConfigSceneriosActivity : BaseActivity<ActivityCharacterConfigSceneriosBinding, CharacterConfigSceneriosViewModel>() {

    /**
     * Insertion order is kept, so onConfirmClick sends ids in the order they were added: the
     * initial set first, then each later toggle-on.
     */
    private val selectedIds: LinkedHashSet<String> = linkedSetOf()
    /**
     * Assigned in setupViews; any companion function that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SimpleListAdapter<PlotBrief, ConfigPlotVH>

    @JvmField
    @Autowired(name = "cid")
    var cid: String? = null

    @JvmField
    @Autowired(name = "name")
    var name: String? = null

    @JvmField
    @Autowired(name = "avatar")
    var avatar: String? = null

    override fun bindingInflater(inflater: LayoutInflater): ActivityCharacterConfigSceneriosBinding =
        ActivityCharacterConfigSceneriosBinding.inflate(inflater)

    override fun getViewModel(): CharacterConfigSceneriosViewModel =
        ViewModelProvider(this)[CharacterConfigSceneriosViewModel::class.java]

    /**
     * A cid of only spaces trims to "" and counts as missing, so the page shows a toast and
     * finishes without loading.
     */
    override fun initData() {
        super.initData()
        val c = cid?.trim().orEmpty()
        if (c.isBlank()) {
            ToastUtils.show(this, "缺少角色信息")
            finish()
            return
        }
        getViewModel().load(c)
    }

    override fun setupViews() {
        super.setupViews()
        ARouter.getInstance().inject(this)

        binding.tvTitle.text = "配置剧情"
        binding.tvRoleName.text = name?.trim().orEmpty()

        val au = avatar?.trim().orEmpty()
        ImageLoader.loadCircle(binding.ivRoleAvatar, au, R.drawable.default_avatar)

        binding.tvEmptyTip.text = "暂无可配置的IF 线剧情，点击去创作"
        binding.tvEmptyTip.setOnClickListener(CharacterConfigSceneriosClickListener(this, 0))

        // The adapter is built from two function-typed callbacks: one creates a ConfigPlotVH for a
        // parent, the other binds an item at a position.
        adapter = object : SimpleListAdapter<PlotBrief, ConfigPlotVH>(
            CharacterConfigSceneriosCallback(this, 3) as (ViewGroup) -> ConfigPlotVH,
            ActivityFunction3Callback(this, 0) as (ConfigPlotVH, PlotBrief, Int) -> Unit
        ) {}

        // The span count here is 3, matching the column count passed to the spacing decoration
        // below.
        binding.rvList.layoutManager = GridLayoutManager(this, 3)
        binding.rvList.adapter = adapter
        // The count check stops a second call from stacking another spacing decoration on the
        // list.
        if (binding.rvList.itemDecorationCount == 0) {
            binding.rvList.addItemDecoration(GridSpacingItemDecoration(this, 3, 12, 23))
        }

        binding.btnConfirm.setOnClickListener(CharacterConfigSceneriosClickListener(this, 1))

        // The selection is empty at this point, so the button starts disabled and half
        // transparent.
        updateConfirmState()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        getViewModel().plotList.observe(this, CharacterConfigSceneriosCallback(this, 0) as (List<PlotBrief>?) -> Unit)

        getViewModel().initialSelectedIds.observe(this, CharacterConfigSceneriosCallback(this, 1) as (Set<String>?) -> Unit)

        getViewModel().updateOk.observe(this, CharacterConfigSceneriosCallback(this, 2) as (Boolean?) -> Unit)
    }

    /**
     * Ids are trimmed before toggling and blank ids are ignored; tapping a selected "a1" removes
     * it, and tapping again adds it back.
     */
    private fun toggleSelected(sid: String) {
        val s = sid.trim()
        if (s.isBlank()) return
        if (selectedIds.contains(s)) selectedIds.remove(s) else selectedIds.add(s)
        updateConfirmState()
    }

    /**
     * A negative position, such as RecyclerView's NO_POSITION (-1), is skipped rather than passed
     * to the adapter.
     */
    private fun notifySelectionChanged(position: Int) {
        if (position < 0) return
        adapter.notifyItemChanged(position)
    }

    private fun updateConfirmState() {
        val hasSelected = selectedIds.isNotEmpty()
        binding.btnConfirm.isEnabled = hasSelected
        binding.btnConfirm.alpha = if (hasSelected) 1f else 0.5f
    }

    companion object {
        @JvmStatic
        fun createPlotHolder(a: CharacterConfigSceneriosActivity, parent: ViewGroup): ConfigPlotVH =
            ConfigPlotVH(ItemPlotCard3Binding.inflate(a.layoutInflater, parent, false))

        /**
         * The click listener is attached again on every bind, so it always holds the item and
         * position of the latest bind.
         */
        @JvmStatic
        fun bindPlot(a: CharacterConfigSceneriosActivity, holder: ConfigPlotVH, item: PlotBrief, position: Int): Unit? {
            holder.bind(item, a.selectedIds.contains(item.sid))
            holder.itemView.setOnClickListener(ActionClickListener(a, item, position))
            return Unit
        }

        /**
         * Only the tapped row is redrawn, because toggling changes the selected state of that one
         * item.
         */
        @JvmStatic
        fun onPlotClick(a: CharacterConfigSceneriosActivity, item: PlotBrief, position: Int, v: View) {
            a.toggleSelected(item.sid)
            a.notifySelectionChanged(position)
        }

        @JvmStatic
        fun onCreatePlotClick(a: CharacterConfigSceneriosActivity, v: View) = Navigator.toPlotCreate(a)

        /**
         * Checks run in this order: login, then cid, then a non-empty selection. The result comes
         * back later through updateOk, not through this call.
         */
        @JvmStatic
        fun onConfirmClick(a: CharacterConfigSceneriosActivity, v: View) {
            if (!Navigator.requireLogin(a)) return
            val c = a.cid?.trim().orEmpty()
            if (c.isBlank()) {
                ToastUtils.show(a, "缺少角色信息")
                return
            }
            val sids = a.selectedIds.toList()
            if (sids.isEmpty()) {
                ToastUtils.show(a, "请选择剧情")
                return
            }
            a.getViewModel().updateScenerios(c, sids)
        }

        /**
         * A null list is submitted as empty, and the empty tip that links to plot creation
         * replaces the grid.
         */
        @JvmStatic
        fun onPlotListChanged(a: CharacterConfigSceneriosActivity, list: List<PlotBrief>?): Unit? {
            a.adapter.submit(list ?: emptyList())
            if (list.isNullOrEmpty()) {
                a.binding.emptyWrap.visible()
                a.binding.rvList.gone()
            } else {
                a.binding.emptyWrap.gone()
                a.binding.rvList.visible()
            }
            return Unit
        }

        /**
         * The loaded set replaces the whole selection, so toggles made before it arrives are
         * dropped. Every row is then refreshed, since any card's state may differ.
         */
        @JvmStatic
        fun onInitialSelectionLoaded(a: CharacterConfigSceneriosActivity, set: Set<String>?): Unit? {
            a.selectedIds.clear()
            a.selectedIds.addAll(set ?: emptySet())
            a.adapter.notifyDataSetChanged()
            a.updateConfirmState()
            return Unit
        }

        /**
         * A false or null result leaves the page open and shows no message.
         */
        @JvmStatic
        fun onUpdateResult(a: CharacterConfigSceneriosActivity, ok: Boolean?): Unit? {
            if (ok == true) {
                ToastUtils.show(a, "配置成功")
                a.finish()
            }
            return Unit
        }
    }
}
