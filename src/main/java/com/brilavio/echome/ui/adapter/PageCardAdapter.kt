package com.brilavio.echome.ui.adapter

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemPageCardBinding
import com.brilavio.echome.ui.viewmodel.CharacterRemixTextCard

/**
 * Lists the page cards. A tap reports the card and its list index.
 */
class PageCardAdapter(
    private val onItemClick: (Int, CharacterRemixTextCard) -> Unit
) : SimpleListAdapter<CharacterRemixTextCard, PageCardAdapter.ViewHolder>(
    { parent ->
        val binding = ItemPageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        PageCardAdapter.ViewHolder(binding)
    },
    { holder, item, position ->
        holder.bind(item)
        // position is captured at bind time and passed with the item.
        holder.itemView.setOnClickListener { onItemClick(position, item) }
    }
) {

    private var allowReuse = true

    override fun submit(list: List<CharacterRemixTextCard>, allowReuse: Boolean) {
        this.allowReuse = allowReuse
        super.submit(list)
    }

    class ViewHolder(
        private val binding: ItemPageCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CharacterRemixTextCard) {
            binding.tvTitle.text = item.title
            // Content is trimmed before display. Blank content shows the input prompt in a lighter
            // grey instead.
            val trimmed = item.content.trim()
            binding.tvContent.text = if (trimmed.isBlank()) "点击输入……" else trimmed
            binding.tvContent.setTextColor(
                android.graphics.Color.parseColor(if (trimmed.isBlank()) "#A8A0AA" else "#666666")
            )
        }
    }

}
