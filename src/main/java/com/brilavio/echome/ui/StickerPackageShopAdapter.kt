/*
 * Lists sticker packages in a shop, one row each, showing a cover, a name, an optional author and
 * an add/remove button styled by the package's added state. The whole list is replaced at once by
 * submit. Row and button clicks go through listener objects bound with the item. The companion
 * functions forward a click to the lambdas registered through the two setters and do nothing when
 * none is set.
 */
package com.brilavio.echome.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.DispatchClickListener
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.R
import com.brilavio.echome.network.model.StickerPackageListItem
import com.brilavio.echome.util.ImageLoader

class StickerPackageShopAdapter : RecyclerView.Adapter<StickerPackageShopAdapter.VH>() {

    private val items = mutableListOf<StickerPackageListItem>()
    /**
     * Set by the host. It stays null until registered, and action clicks are ignored meanwhile.
     */
    private var onActionClickListener: ((StickerPackageListItem, Boolean) -> Unit)? = null
    private var onItemClickListener: ((StickerPackageListItem) -> Unit)? = null

    fun setOnActionClickListener(onActionClickListener: ((StickerPackageListItem, Boolean) -> Unit)?) {
        this.onActionClickListener = onActionClickListener
    }

    fun setOnItemClickListener(onItemClickListener: ((StickerPackageListItem) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_package_shop, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        // A null is_added counts as not added.
        val isAdded = item.is_added == true
        ImageLoader.loadRounded(holder.ivCover, item.cover_url, 10f)
        holder.tvName.text = item.name
        if (!item.author.isNullOrBlank()) {
            holder.tvAuthor.visibility = View.VISIBLE
            holder.tvAuthor.text = "@${item.author}"
        } else {
            holder.tvAuthor.visibility = View.GONE
        }
        if (isAdded) {
            holder.btnAction.text = "移除"
            holder.btnAction.setTextColor(0xFFB2ABE9.toInt())
            holder.btnAction.setBackgroundResource(R.drawable.bg_sticker_btn_remove)
        } else {
            holder.btnAction.text = "添加"
            holder.btnAction.setTextColor(0xFFFFFFFF.toInt())
            holder.btnAction.setBackgroundResource(R.drawable.bg_sticker_btn_add)
        }
        // Listeners are rebuilt on every bind, so a recycled row's clicks refer to the item now
        // bound to it.
        holder.itemView.setOnClickListener(MultiTargetClickListener2(8, this, item))
        // isAdded is captured at bind time, so a click forwards the state that was shown when the
        // row was bound, not the latest one.
        holder.btnAction.setOnClickListener(DispatchClickListener(this, item, isAdded))
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until submit runs again. notifyDataSetChanged rebinds every row because no per-item
     * change is tracked.
     */
    fun submit(newItems: List<StickerPackageListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvAuthor: TextView = itemView.findViewById(R.id.tv_author)
        val btnAction: TextView = itemView.findViewById(R.id.btn_action)
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: StickerPackageShopAdapter, item: StickerPackageListItem, v: View) {
            adapter.onItemClickListener?.invoke(item)
        }

        @JvmStatic
        fun onActionButtonClick(adapter: StickerPackageShopAdapter, item: StickerPackageListItem, isAdded: Boolean, v: View) {
            adapter.onActionClickListener?.invoke(item, isAdded)
        }
    }
}
