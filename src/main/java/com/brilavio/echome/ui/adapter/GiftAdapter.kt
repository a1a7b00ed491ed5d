/*
 * Shows a selectable list of gifts. submit replaces the whole list, and setSelected marks one gift
 * by id. Each bind draws the icon, name, price and a selected or unselected background. Both
 * setters redraw every row with notifyDataSetChanged. onGiftClicked hands a gift to the
 * constructor callback and takes the same adapter and gift that each row's click listener is built
 * from.
 */
package com.brilavio.echome.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.R
import com.brilavio.echome.network.model.Gift
import com.brilavio.echome.util.ImageLoader

class GiftAdapter(
    private val onGiftClick: (Gift) -> Unit
) : RecyclerView.Adapter<GiftAdapter.VH>() {

    private val items = mutableListOf<Gift>()
    /**
     * Compared against each gift's computed id; null matches no row because that id is never null.
     */
    private var selectedId: String? = null
    private var itemWidth: Int = 0

    fun submit(newItems: List<Gift>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setSelected(selectedId: String?) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_gift, parent, false)
        return VH(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val gift = items[position]
        // Uses gift_id, else code, else an empty string, so a gift with only code set is selected
        // by its code.
        val id = gift.gift_id ?: gift.code ?: ""
        val selected = id == selectedId
        // At 0 the row keeps the width inflated from item_gift.
        if (itemWidth > 0) {
            holder.itemView.layoutParams.width = itemWidth
        }
        ImageLoader.loadRounded(holder.ivIcon, gift.icon_url ?: "", 8f)
        holder.tvName.text = gift.name ?: ""
        // A missing price shows as "◇ 0".
        holder.tvPrice.text = "◇ ${gift.price_coins ?: 0}"
        holder.itemView.setBackgroundResource(if (selected) R.drawable.bg_gift_item_selected else R.drawable.bg_gift_item_unselected)
        holder.itemView.setOnClickListener(MultiTargetClickListener2(11, this, gift))
    }

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.ivGiftIcon)
        val tvName: TextView = view.findViewById(R.id.tvGiftName)
        val tvPrice: TextView = view.findViewById(R.id.tvGiftPrice)
    }

    companion object {
        @JvmStatic
        fun onGiftClicked(adapter: GiftAdapter, gift: Gift, v: View) = adapter.onGiftClick(gift)
    }
}
