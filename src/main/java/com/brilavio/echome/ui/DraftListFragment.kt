/*
 * Shows the current user's locally stored drafts of one type in a two-column grid built in code.
 * When there are no drafts, a centred message replaces the grid. The type comes from the
 * "key_type" argument set by newInstance and is fixed in onCreate. refresh reloads from DraftStore
 * on every onResume, so drafts changed on another screen show up on return. Companion functions
 * create and bind card holders and route card and delete clicks to openDraft and deleteDraft,
 * which navigate by type or delete the draft and then refresh.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.ItemFactory
import app.ui.listener.BoundFunction3
import app.ui.listener.DraftClickListener
import com.brilavio.echome.data.local.DraftStore
import com.brilavio.echome.data.local.LocalDraftItem
import com.brilavio.echome.databinding.ItemDraftCardBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.util.Prefs
import com.brilavio.echome.util.ToastUtils
import com.brilavio.echome.util.dp2Px

class DraftListFragment : Fragment() {
    private lateinit var root: FrameLayout
    private lateinit var rv: RecyclerView
    private lateinit var lm: GridLayoutManager
    private lateinit var adapter: SimpleListAdapter<LocalDraftItem, DraftVH>
    private lateinit var emptyView: TextView
    /**
     * Holds "role" until onCreate reads the argument.
     */
    private var type: String = "role"

    companion object {
        @JvmStatic
        fun createDraftViewHolder(parent: ViewGroup): DraftVH {
            val vb = ItemDraftCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DraftVH(vb)
        }

        @JvmStatic
        fun bindDraftHolder(f: DraftListFragment, holder: DraftVH, item: LocalDraftItem, position: Int?): Unit? {
            // Attaches two DraftClickListener instances that differ only in the last argument: 0
            // for the whole card and 1 for the delete icon.
            holder.bind(item)
            holder.itemView.setOnClickListener(DraftClickListener(f, item, 0))
            holder.vb.ivDelete.setOnClickListener(DraftClickListener(f, item, 1))
            return Unit
        }

        @JvmStatic
        fun onDraftClick(f: DraftListFragment, item: LocalDraftItem, v: View) = f.openDraft(item)

        @JvmStatic
        fun onDraftDeleteClick(f: DraftListFragment, item: LocalDraftItem, v: View) = f.deleteDraft(item)

        fun newInstance(type: String) = DraftListFragment().apply {
            arguments = Bundle().apply { putString("key_type", type) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or blank argument falls back to "role"; for example, "  " trims to "" and
        // becomes "role". Any other value is kept as is.
        type = arguments?.getString("key_type")?.trim().orEmpty().ifBlank { "role" }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = FrameLayout(requireContext()).apply { layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) }
        rv = RecyclerView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            // With clipToPadding off, the 4dp padding shows at the grid's edges while items can
            // still scroll through it.
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setPadding(dp2Px(4), dp2Px(4), dp2Px(4), dp2Px(4))
        }
        lm = GridLayoutManager(requireContext(), 2)
        rv.layoutManager = lm
        // The adapter is built from a holder factory and a bind function passed as plain function
        // values.
        adapter = object : SimpleListAdapter<LocalDraftItem, DraftVH>(
            ItemFactory(2) as (ViewGroup) -> DraftVH,
            BoundFunction3(this, 0) as (DraftVH, LocalDraftItem, Int) -> Unit
        ) {}
        rv.adapter = adapter
        // This view is added to the FrameLayout after the grid, so it draws on top, 120dp below
        // the top edge.
        emptyView = TextView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = dp2Px(120)
            }
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#D2C1C1"))
            textSize = 16f
            text = "暂无草稿"
        }
        root.addView(rv)
        root.addView(emptyView)
        return root
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() {
        // The user id is read on every refresh rather than cached, so a change to the stored id is
        // picked up on the next resume.
        val uid = Prefs.sp.getString("user_id", "") as String
        val list = DraftStore.list(uid, type)
        adapter.submit(list)
        val empty = list.isEmpty()
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        // INVISIBLE hides the grid but keeps its layout space, unlike GONE.
        rv.visibility = if (empty) View.INVISIBLE else View.VISIBLE
    }

    private fun deleteDraft(item: LocalDraftItem) {
        val uid = Prefs.sp.getString("user_id", "") as String
        // The delete is scoped by user, type and id; the list is refreshed only on success, so
        // after a failure the list on screen stays unchanged.
        val ok = DraftStore.delete(uid, type, item.id)
        if (ok) {
            ToastUtils.show(requireContext(), "已删除")
            refresh()
        } else {
            ToastUtils.show(requireContext(), "删除失败")
        }
    }

    private fun openDraft(item: LocalDraftItem) {
        // Any type other than "role" opens the plot editor; both routes pass the draft's id as
        // "draft_id".
        if (type == "role") {
            Navigator.to("/create/character", requireContext(), Bundle().apply { putString("draft_id", item.id) })
        } else {
            Navigator.to("/create/plot", requireContext(), Bundle().apply { putString("draft_id", item.id) })
        }
    }
}
