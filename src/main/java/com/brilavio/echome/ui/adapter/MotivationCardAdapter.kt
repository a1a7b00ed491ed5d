package com.brilavio.echome.ui.adapter

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemMotivationCardBinding
import com.brilavio.echome.ui.viewmodel.CharacterRemixTextCard

/**
 * Lists the text cards. A tap reports the card and its list index.
 */
class MotivationCardAdapter(
    private val onItemClick: (Int, CharacterRemixTextCard) -> Unit
) : SimpleListAdapter<CharacterRemixTextCard, MotivationCardAdapter.ViewHolder>(
    { parent ->
        val binding = ItemMotivationCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        MotivationCardAdapter.ViewHolder(binding)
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
        private val binding: ItemMotivationCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CharacterRemixTextCard) {
            binding.tvTitle.text = item.title
            // Content is trimmed before display. Blank or whitespace-only content shows the input
            // prompt in a lighter grey.
            val trimmed = item.content.trim()
            binding.tvContent.text = if (trimmed.isBlank()) "点击输入……" else trimmed
            binding.tvContent.setTextColor(
                android.graphics.Color.parseColor(if (trimmed.isBlank()) "#A8A0AA" else "#666666")
            )
        }
    }

}
