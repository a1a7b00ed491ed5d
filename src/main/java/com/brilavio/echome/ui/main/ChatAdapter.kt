/*
 * Flattens chat categories into one list of header rows, each followed by its session rows while
 * expanded, and renders them with two view types. submitCategories rebuilds the rows, reusing each
 * category's last expand state from expandedState. toggle later inserts or removes one header's
 * session rows in place and records the new state there, so the state survives the next submit.
 * Session rows come from getItems by category name at expand time. The companion functions handle
 * the header arrow and toggle, open a session's detail screen and forward deletes to onDelete.
 */
package com.brilavio.echome.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemChatCategoryBinding
import com.brilavio.echome.databinding.ItemChatSessionBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.ChatCategory
import com.brilavio.echome.ui.viewmodel.ChatSessionBrief

/**
 * @Name: ChatAdapter
 * @Description: 会话列表适配器，负责头部展开与子项创建
 */
internal class ChatAdapter(
    private val inflaterProvider: () -> LayoutInflater,
    private val getItems: (String) -> List<ChatSessionBrief>,
    private var showLevelIcon: Boolean,
    private val onDelete: (ChatSessionBrief) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_HEADER = 0
    private val TYPE_ITEM = 1
    private val rows = mutableListOf<Row>()
    /**
     * Remembers expand or collapse per category name across submitCategories calls; a name missing
     * here falls back to expanding only non-empty categories.
     */
    private val expandedState = mutableMapOf<String, Boolean>()

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is Row.Header -> TYPE_HEADER
        is Row.Item -> TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val vb: ItemChatCategoryBinding = ItemChatCategoryBinding.inflate(inflaterProvider(), parent, false)
            CategoryVH(vb)
        } else {
            val vb: ItemChatSessionBinding = ItemChatSessionBinding.inflate(inflaterProvider(), parent, false)
            SessionVH(vb)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        // Both the holder type and the row type are checked, so a mismatch binds nothing instead
        // of throwing.
        if (holder is CategoryVH && row is Row.Header) {
            holder.bind(row.name, row.count, row.expanded, showLevelIcon)
            holder.itemView.setOnClickListener(BannerChatClickListener(holder, this, 1))
        } else if (holder is SessionVH && row is Row.Item) {
            val data = row.data
            holder.bind(
                data,
                SessionBindAction(holder, data, 0) as () -> Unit,
                SessionAdapterAction(this, data, 0) as () -> Unit
            )
        }
    }

    fun submitCategories(list: List<ChatCategory>) {
        rows.clear()
        list.forEach { cat ->
            val initial = expandedState[cat.name] ?: (cat.count > 0)
            rows.add(Row.Header(cat.name, initial, cat.count))
            if (initial) {
                getItems(cat.name).forEach { rows.add(Row.Item(it)) }
            }
        }
        notifyDataSetChanged()
    }

    fun setShowLevelIcon(value: Boolean) {
        if (showLevelIcon == value) return
        showLevelIcon = value
        notifyDataSetChanged()
    }

    private fun toggle(position: Int) {
        // Only header rows toggle; a stale position or an item position does nothing.
        val header = rows.getOrNull(position) as? Row.Header ?: return
        val name = header.name
        if (header.expanded) {
            var end = position + 1
            var removed = 0
            // A header's items run until the next header or the end of the list. Removing at the
            // same index shifts the next row into end, so end stays position + 1 and the notified
            // range starts right after the header.
            while (end < rows.size && rows[end] is Row.Item) {
                rows.removeAt(end)
                removed++
            }
            header.expanded = false
            expandedState[name] = false
            notifyItemRangeRemoved(end, removed)
            notifyItemChanged(position)
        } else {
            // Sessions are fetched fresh from getItems here, so their number may differ from the
            // count shown on the header.
            val children = getItems(name).map { Row.Item(it) }
            rows.addAll(position + 1, children)
            header.expanded = true
            expandedState[name] = true
            notifyItemRangeInserted(position + 1, children.size)
            notifyItemChanged(position)
        }
    }

    /**
     * 箭头旋转动画：展开时转到 180°，收起时按布局方向转回 270°（RTL 为 90°）
     */
    private fun animateArrow(view: View, expanded: Boolean) {
        view.clearAnimation()
        val collapsedAngle = if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL) 90f else 270f
        val from = if (expanded) collapsedAngle else 180f
        val to = if (expanded) 180f else collapsedAngle
        val animation = RotateAnimation(
            from, to,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 180L
        // fillAfter keeps the arrow at its end angle once the animation finishes, since a
        // RotateAnimation does not change the view's own rotation.
        animation.fillAfter = true
        animation.interpolator = AccelerateDecelerateInterpolator()
        view.startAnimation(animation)
    }

    companion object {
        @JvmStatic
        fun onSessionClick(holder: RecyclerView.ViewHolder, adapter: ChatAdapter, v: View) {
            // The position is read at click time because earlier toggles shift where headers sit;
            // NO_POSITION means the holder has no valid adapter position right now.
            val anchor = holder.bindingAdapterPosition
            if (anchor == RecyclerView.NO_POSITION) return
            val current = adapter.rows.getOrNull(anchor) as? Row.Header ?: return
            val next = !current.expanded
            // The arrow animates toward the new state before toggle flips expanded; the cast
            // relies on this row being a header, which onBindViewHolder pairs with CategoryVH.
            adapter.animateArrow((holder as CategoryVH).vb.arrow, next)
            adapter.toggle(anchor)
        }

        @JvmStatic
        fun openChatDetail(holder: RecyclerView.ViewHolder, data: ChatSessionBrief): Unit? =
            Navigator.toChatDetail(
                holder.itemView.context,
                data.sessionId,
                data.name,
                data.image,
                data.background
            )

        @JvmStatic
        fun notifyDelete(adapter: ChatAdapter, data: ChatSessionBrief): Unit? = adapter.onDelete(data)
    }
}
