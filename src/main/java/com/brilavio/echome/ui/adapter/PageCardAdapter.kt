/*
 * Lists character remix text cards in the item_page_card layout, showing the title and the trimmed
 * content, or a grey placeholder prompt when the content is blank. The superclass receives a
 * holder factory and a bind function, and inflateViewHolder and bindCard match their shapes.
 * bindCard sets a click listener from the callback, position and item, and onCardClicked forwards
 * position and item to the callback.
 */
package com.brilavio.echome.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemFactory
import app.listener.adapter.CardBindFunction
import app.listener.adapter.CardClickListener
import com.brilavio.echome.databinding.ItemPageCardBinding
import com.brilavio.echome.ui.viewmodel.CharacterRemixTextCard

class PageCardAdapter(
    private val onItemClick: (Int, CharacterRemixTextCard) -> Unit
) : SimpleListAdapter<CharacterRemixTextCard, PageCardAdapter.ViewHolder>(
    ItemFactory(10) as (ViewGroup) -> ViewHolder,
    CardBindFunction(onItemClick, 2) as (PageCardAdapter.ViewHolder, CharacterRemixTextCard, Int) -> Unit
) {

    private var allowReuse = true

    /**
     * Keeps the reuse flag in allowReuse and submits only the list through SimpleListAdapter.
     */
    override fun submit(list: List<CharacterRemixTextCard>, allowReuse: Boolean) {
        this.allowReuse = allowReuse
        super.submit(list)
    }

    class ViewHolder(
        private val binding: ItemPageCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CharacterRemixTextCard) {
            binding.tvTitle.text = item.title
            val trimmed = item.content.trim()
            // Whitespace-only content counts as blank, so "\n  " shows the placeholder in #A8A0AA,
            // while " note " shows "note" in #666666.
            binding.tvContent.text = if (trimmed.isBlank()) "点击输入……" else trimmed
            binding.tvContent.setTextColor(
                android.graphics.Color.parseColor(if (trimmed.isBlank()) "#A8A0AA" else "#666666")
            )
        }
    }

    companion object {
        @JvmStatic
        fun inflateViewHolder(parent: ViewGroup): ViewHolder {
            val binding = ItemPageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PageCardAdapter.ViewHolder(binding)
        }

        @JvmStatic
        fun bindCard(onItemClick: (Int, CharacterRemixTextCard) -> Unit, holder: ViewHolder, item: CharacterRemixTextCard, position: Int): Unit? {
            holder.bind(item)
            // position is captured at bind time, so a click reports the item's position from its
            // last bind.
            holder.itemView.setOnClickListener(CardClickListener(onItemClick, position, item, 2))
            return Unit
        }

        @JvmStatic
        fun onCardClicked(onItemClick: (Int, CharacterRemixTextCard) -> Unit, position: Int, item: CharacterRemixTextCard, v: View) {
            onItemClick(position, item)
        }
    }
}
