/*
 * Lays gifts out as shelves of up to three. submitList splits the flat list into row lists, and
 * each row binds through RowVH.bind. bind hands each of the three fixed slots to bindSlot with its
 * item or null. A slot click carries the optional callback and the slot's item, and onSlotClicked
 * does nothing when that callback is null. Every row shows its shelf image whether or not it holds
 * gifts.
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
import com.brilavio.echome.network.model.GiftSummaryItem
import com.brilavio.echome.util.ImageLoader

class GiftCabinetAdapter(
    private val onGiftClick: ((GiftSummaryItem) -> Unit)?
) : RecyclerView.Adapter<GiftCabinetAdapter.RowVH>() {

    /**
     * Each entry is one shelf row of zero to three gifts.
     */
    private val rows = mutableListOf<List<GiftSummaryItem>>()

    // Groups items into rows of three; an empty list still shows three empty shelves.
    fun submitList(newItems: List<GiftSummaryItem>) {
        rows.clear()
        if (newItems.isEmpty()) {
            repeat(3) {
                rows.add(emptyList())
            }
        } else {
            // For 7 gifts, start takes 0, 3 and 6, giving rows of 3, 3 and 1 gift. Rows are
            // subList views of newItems, so the caller's list should not be changed after this
            // call.
            for (start in 0 until newItems.size step 3) {
                rows.add(newItems.subList(start, minOf(start + 3, newItems.size)))
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_gift_cabinet_row, parent, false)
        return RowVH(v)
    }

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: RowVH, position: Int) {
        val rowItems = rows[position]
        holder.bind(rowItems, onGiftClick)
    }

    class RowVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val gift1Root: View = itemView.findViewById(R.id.gift1)
        private val gift1Image: ImageView = gift1Root.findViewById(R.id.ivGiftImage)
        private val gift1Name: TextView = gift1Root.findViewById(R.id.tvGiftName)

        private val gift2Root: View = itemView.findViewById(R.id.gift2)
        private val gift2Image: ImageView = gift2Root.findViewById(R.id.ivGiftImage)
        private val gift2Name: TextView = gift2Root.findViewById(R.id.tvGiftName)

        private val gift3Root: View = itemView.findViewById(R.id.gift3)
        private val gift3Image: ImageView = gift3Root.findViewById(R.id.ivGiftImage)
        private val gift3Name: TextView = gift3Root.findViewById(R.id.tvGiftName)

        private val ivShelf: ImageView = itemView.findViewById(R.id.ivShelf)

        fun bind(rowItems: List<GiftSummaryItem>, onGiftClick: ((GiftSummaryItem) -> Unit)?) {
            if (rowItems.isEmpty()) {
                // INVISIBLE rather than GONE keeps each slot's space, so empty shelves keep the
                // same layout.
                gift1Root.visibility = View.INVISIBLE
                gift2Root.visibility = View.INVISIBLE
                gift3Root.visibility = View.INVISIBLE
            } else {
                // getOrNull returns null past the end of a short row, which hides that slot; a
                // last row of one gift fills only the first slot.
                bindSlot(gift1Root, gift1Image, gift1Name, rowItems.getOrNull(0), onGiftClick)
                bindSlot(gift2Root, gift2Image, gift2Name, rowItems.getOrNull(1), onGiftClick)
                bindSlot(gift3Root, gift3Image, gift3Name, rowItems.getOrNull(2), onGiftClick)
            }
            ivShelf.visibility = View.VISIBLE
        }

        private fun bindSlot(
            root: View,
            image: ImageView,
            nameView: TextView,
            item: GiftSummaryItem?,
            onGiftClick: ((GiftSummaryItem) -> Unit)?
        ) {
            if (item == null) {
                root.visibility = View.INVISIBLE
                // A recycled holder may still carry a listener for an earlier item, and clearing
                // it drops that item.
                root.setOnClickListener(null)
                return
            }
            root.visibility = View.VISIBLE
            val gift = item.gift
            // Prefers the thumbnail, then the icon, then an empty string.
            ImageLoader.loadRounded(image, gift?.thumb_url ?: gift?.icon_url ?: "", 8f)
            // The gift's own name wins over the summary item's name.
            nameView.text = gift?.name ?: item.name ?: ""
            root.setOnClickListener(MultiTargetClickListener2(12, onGiftClick, item))
        }

        companion object {
            @JvmStatic
            fun onSlotClicked(onGiftClick: ((GiftSummaryItem) -> Unit)?, item: GiftSummaryItem, v: View) {
                onGiftClick?.invoke(item)
            }
        }
    }
}
