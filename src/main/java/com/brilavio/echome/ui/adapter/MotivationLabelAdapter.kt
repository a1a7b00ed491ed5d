package com.brilavio.echome.ui.adapter

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMotivationLabelBinding
import com.brilavio.echome.ui.viewmodel.CharacterRemixLabel

/**
 * Lists selectable chips. A tap reports the label and its index; the selected look comes only from
 * item.selected.
 */
class MotivationLabelAdapter(
    private val onItemClick: (Int, CharacterRemixLabel) -> Unit
) : SimpleListAdapter<CharacterRemixLabel, MotivationLabelAdapter.ViewHolder>(
    { parent ->
        val binding =
            ItemMotivationLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        MotivationLabelAdapter.ViewHolder(binding)
    },
    { holder, item, position ->
        holder.bind(item)
        // The index is captured at bind time, so a tap reports the position from the last bind.
        holder.itemView.setOnClickListener { onItemClick(position, item) }
    }
) {

    private var allowReuse = true

    override fun submit(list: List<CharacterRemixLabel>, allowReuse: Boolean) {
        this.allowReuse = allowReuse
        super.submit(list)
    }

    class ViewHolder(
        private val binding: ItemMotivationLabelBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CharacterRemixLabel) {
            binding.tvText.text = item.text
            // Both branches set the background, the check alpha and the text colour, so a recycled
            // holder keeps none of the previous label's state.
            if (item.selected) {
                binding.root.setBackgroundResource(R.drawable.bg_character_remix_chip_selected)
                binding.ivCheck.alpha = 1f
                binding.tvText.setTextColor(0xFFD07A6A.toInt())
            } else {
                binding.root.setBackgroundResource(R.drawable.bg_character_remix_chip_unselected)
                // The unselected check is faded rather than hidden. Alpha leaves the layout
                // unchanged, so chips keep the same width in both states.
                binding.ivCheck.alpha = 0.15f
                binding.tvText.setTextColor(0xFF9A9AA3.toInt())
            }
        }
    }

}
