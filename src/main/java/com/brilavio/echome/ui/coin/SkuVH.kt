/*
 * Binds one coin package tile: coin count, price, a tag shown only for the price of 1, the
 * selected state, and a stone image picked by adapter position. A click on root2 is wired through
 * MultiTargetClickListener2 with this holder and the item, and onItemClick hands the item to the
 * onClick callback.
 */
package com.brilavio.echome.ui.coin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemCoinSkuBinding
import com.brilavio.echome.network.model.SkuItem
import com.brilavio.echome.util.ResourceManager

class SkuVH(private val vb: ItemCoinSkuBinding, private val onClick: (SkuItem) -> Unit)
    : RecyclerView.ViewHolder(vb.root) {

    fun bind(item: SkuItem, selectedId: Int?) {
        vb.tvCoin.text = item.coin.toString()
        vb.tvPrice.text = "¥ ${item.price}"

        if(item.price == 1){
            vb.tvTag.visibility =View.VISIBLE
        }else{
            vb.tvTag.visibility =View.GONE

        }

        // Selection is matched by id, so a null selectedId leaves every tile unselected.
        vb.root2.isSelected = (selectedId == item.id)
        vb.tvPrice.isSelected = (selectedId == item.id)

        vb.root2.setOnClickListener(MultiTargetClickListener2(14, this, item))

        // Position 0 uses ic_stone, positions 1 to 5 look up ic_stone2 to ic_stone6 by name
        // (position 3 gives ic_stone4), and any later position uses ic_stone6.
        if(absoluteAdapterPosition == 0){
            vb.ivStone.setImageResource(R.mipmap.ic_stone)
        }else if(absoluteAdapterPosition in 1..5){
            val resource = ResourceManager.resources.getIdentifier("ic_stone${absoluteAdapterPosition+1}", "mipmap", vb.root.context.packageName)
            vb.ivStone.setImageResource(resource)
        }else{
            vb.ivStone.setImageResource(R.mipmap.ic_stone6)
        }

    }

    companion object {
        @JvmStatic
        fun onItemClick(vh: SkuVH, item: SkuItem, v: View) = vh.onClick(item)
    }
}
