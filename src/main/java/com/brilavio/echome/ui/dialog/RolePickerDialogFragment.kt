package com.brilavio.echome.ui.dialog

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ServiceProvider
import app.listener.RolePickerClickListener
import app.ui.listener.BoundFunction3
import app.ui.listener.EditorActionDispatcher
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogRolePickerBinding
import com.brilavio.echome.databinding.ItemRolePickerBinding
import com.brilavio.echome.network.ApiClient
import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.network.model.CharacterSimple
import com.brilavio.echome.network.model.MyCharacterItem
import com.brilavio.echome.network.service.ApiService
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration
import com.brilavio.echome.util.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class RolePickerDialogFragment : BaseDialogFragment<DialogRolePickerBinding>() {

    /**
     * Built on first use, which is the first call to loadRoles.
     */
    private val api by lazy(ServiceProvider(12) as () -> ApiService)
    /**
     * Read by loadRoles to choose which role starts out selected, so it must be set before the
     * view is set up.
     */
    var initialCid: String? = null
    /**
     * When not blank, and random mode is off, roles come from the user's own characters, filtered
     * by this status after trimming.
     */
    var myCharactersStatus: String? = null
    /**
     * Checked first in loadRoles, so it outranks myCharactersStatus; it also hides the search box
     * in setupViews.
     */
    var useRandomCharacters: Boolean = false
    private var onConfirm: ((CharacterBrief) -> Unit)? = null
    private lateinit var adapter: SimpleListAdapter<CharacterBrief, RoleVH>

    /**
     * Drives both the highlight in bindRole and the confirm button's look; it is null until a role
     * is chosen or matched on load.
     */
    private var selected: CharacterBrief? = null

    fun setOnConfirm(onConfirm: ((CharacterBrief) -> Unit)?) {
        this.onConfirm = onConfirm
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRolePickerBinding =
        DialogRolePickerBinding.inflate(inflater, container, false)

    override fun getDialogWidthRatio(): Float = 0.92f

    override fun setupViews() {
        // The column count passed to the item decoration matches the grid's span count.
        binding.rvRoles.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvRoles.addItemDecoration(GridSpacingItemDecoration(requireContext(), 3, 23, 22))
        // In random mode the search box is hidden and no editor listener is attached to it, so a
        // list can't be filtered.
        binding.etSearch.visibility = if (useRandomCharacters) View.GONE else View.VISIBLE

        adapter = object : SimpleListAdapter<CharacterBrief, RoleVH>(
            { parent -> RoleVH(ItemRolePickerBinding.inflate(layoutInflater, parent, false)) },
            BoundFunction3(this, 9) as (RoleVH, CharacterBrief, Int) -> Unit
        ) {}
        binding.rvRoles.adapter = adapter

        binding.btnCancel.setOnClickListener(RolePickerClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(RolePickerClickListener(this, 1))
        if (!useRandomCharacters) {
            binding.etSearch.setOnEditorActionListener(EditorActionDispatcher(this, 3))
        }
        // The confirm button is dimmed before the first load ends, because nothing is selected
        // yet.
        updateConfirmState()
        loadRoles(null)
    }

    private fun loadRoles(query: String?) {
        // Tied to the view lifecycle, so a load still running is cancelled when the dialog's view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val items =
                    if (useRandomCharacters) {
                        val res = api.getRandomCharacters()
                        val chars = res.data?.characters.orEmpty()
                        chars.map { toBrief(it) }
                    } else if (!myCharactersStatus.isNullOrBlank()) {
                        // The !! cannot fail after the blank check above; only page 1 with up to
                        // 60 items is requested.
                        val res = api.getMyCharacters(1, 60, blurry = query, status = myCharactersStatus!!.trim())
                        res.data?.content.orEmpty().map { toBrief(it) }
                    } else {
                        val res = api.getCharacters(1, 60, blurry = query)
                        // This list is used without conversion, unlike the other two branches.
                        res.data?.content.orEmpty()
                    }
                // The current selection wins over initialCid, so a selection survives a new search
                // only if its cid is in the new results; if selected cid "a" is missing from them,
                // selected becomes null and confirm dims.
                val want = selected?.cid ?: initialCid
                selected = want?.let { cid -> items.firstOrNull { it.cid == cid } }
                adapter.submit(items)
                updateConfirmState()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // On failure the list is emptied and selection state is refreshed, so no stale
                // roles stay on screen.
                adapter.submit(emptyList())
                updateConfirmState()
                ToastUtils.showError(requireContext(), e, "获取角色列表失败")
            }
        }
    }

    /**
     * Only cid, name and avatar come from the source; every other field gets an empty string, 0,
     * false or null.
     */
    private fun toBrief(simple: CharacterSimple): CharacterBrief = CharacterBrief(
        0, "", simple.cid, null, "", simple.name, null, null, simple.avatar,
        "", 0, null, false, null, null, null, null, null, null, null, null, null, null, null, null
    )

    /**
     * Null text fields become empty strings; an age that can't be parsed becomes 0, while an
     * unparseable height stays null.
     */
    private fun toBrief(item: MyCharacterItem): CharacterBrief = CharacterBrief(
        0,
        item.author_id.orEmpty(),
        item.cid.orEmpty(),
        item.opening_remark,
        item.role_type.orEmpty(),
        item.name.orEmpty(),
        item.image,
        item.cover,
        item.avatar,
        item.gender.orEmpty(),
        parseInt(item.age) ?: 0,
        parseInt(item.height),
        parseBool(item.identity_hidden),
        null,
        null,
        item.sex_role,
        item.features,
        item.identity,
        item.background,
        null, null, null, null, null, null
    )

    /**
     * Fractions are truncated, so 170.9 gives 170; " 42 " gives 42, while "abc" or any other type
     * gives null.
     */
    private fun parseInt(value: Any?): Int? = when (value) {
        null -> null
        is Int -> value
        is Long -> value.toInt()
        is Float -> value.toInt()
        is Double -> value.toInt()
        is String -> value.trim().toIntOrNull()
        else -> null
    }

    /**
     * "TRUE" and "1" give true, "yes" gives false, 2 gives true, and null gives false.
     */
    private fun parseBool(value: Any?): Boolean = when (value) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        is String -> {
            val t = value.trim()
            t.equals("true", ignoreCase = true) || t == "1"
        }
        else -> false
    }

    private fun updateConfirmState() {
        val has = selected != null
        // Turning off isClickable only dims and blocks the button; onConfirmClicked also checks
        // selected itself.
        binding.btnConfirm.isClickable = has
        binding.btnConfirm.alpha = if (has) 1f else 0.5f
    }

    companion object {
        @JvmStatic
        fun createApi(): ApiService = ApiClient.create(ApiService::class.java)

        @JvmStatic
        fun dismissFragment(f: RolePickerDialogFragment, v: View) = f.dismissSafely()

        @JvmStatic
        fun onConfirmClicked(f: RolePickerDialogFragment, v: View) {
            // Confirm does nothing while no role is selected, and the dialog stays open.
            val selected = f.selected ?: return
            f.onConfirm?.invoke(selected)
            f.dismissSafely()
        }

        @JvmStatic
        fun handleEditorAction(f: RolePickerDialogFragment, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Only the key release counts as Enter, so one press starts a single load.
            val isEnter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP
            if (actionId == EditorInfo.IME_ACTION_SEARCH || isEnter) {
                val q = f.binding.etSearch.text?.toString()?.trim().orEmpty()
                // A blank query becomes null, which reloads the unfiltered list.
                f.loadRoles(query = q.ifBlank { null })
                return true
            }
            return false
        }

        @JvmStatic
        fun bindRole(f: RolePickerDialogFragment, holder: RoleVH, item: CharacterBrief, position: Int): Unit? {
            // A row is highlighted when its cid matches the selected role's cid.
            holder.bind(item, f.selected?.cid == item.cid)
            // The listener is replaced on every bind because recycled holders would otherwise keep
            // the previous item.
            holder.itemView.setOnClickListener(MultiTargetClickListener2(22, f, item))
            return Unit
        }

        @JvmStatic
        fun onRoleClicked(f: RolePickerDialogFragment, item: CharacterBrief, v: View) {
            f.selected = item
            // All rows are rebound so the old highlight is cleared and the new one is drawn.
            f.adapter.notifyDataSetChanged()
            f.updateConfirmState()
        }
    }
}
