/*
 * Lists chat session briefs in a RecyclerView, replacing the whole list on each submit and
 * redrawing every row. Each bound row gets two actions, built from its holder or the adapter plus
 * its item. The companion functions open the chat detail screen for an item and pass an item to
 * the owner's onDelete callback.
 */
package com.brilavio.echome.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemChatSessionBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.ui.viewmodel.ChatSessionBrief

/**
 * inflaterProvider is called on every onCreateViewHolder, so the inflater is fetched when each row
 * view is created.
 */
class TeenSessionAdapter(
    private val inflaterProvider: () -> LayoutInflater,
    private val onDelete: (ChatSessionBrief) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<ChatSessionBrief> = mutableListOf()

    /**
     * The caller's elements are copied into items, so later edits to that list do not show until
     * the next submit. notifyDataSetChanged rebinds all rows without item animations.
     */
    fun submit(list: List<ChatSessionBrief>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vb = ItemChatSessionBinding.inflate(inflaterProvider(), parent, false)
        return SessionVH(vb)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as SessionVH).bind(
            item,
            SessionBindAction(holder, item, 1) as () -> Unit,
            SessionAdapterAction(this, item, 1) as () -> Unit
        )
    }

    companion object {
        @JvmStatic
        fun openChatDetail(holder: RecyclerView.ViewHolder, item: ChatSessionBrief): Unit? =
            Navigator.toChatDetail(
                holder.itemView.context,
                item.sessionId,
                item.name,
                item.image,
                item.background
            )

        @JvmStatic
        fun notifyDelete(adapter: TeenSessionAdapter, item: ChatSessionBrief): Unit? = adapter.onDelete(item)
    }
}
