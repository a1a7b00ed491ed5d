/*
 * Lists character remix labels as chips whose background, check-icon opacity and text color follow
 * each label's selected flag. Holders come from inflateViewHolder and are filled by bindLabel,
 * which matches the superclass's (holder, item, position) bind shape. bindLabel's click listener
 * gets the callback, position and item, and onLabelClick passes position and item on to the
 * callback. Nothing here flips selected on click, so a chip changes look only when it is bound
 * again with an updated label.
 */
package com.brilavio.echome.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemFactory
import app.listener.adapter.CardBindFunction
import app.ui.listener.ActionClickListener
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemMotivationLabelBinding
import com.brilavio.echome.ui.viewmodel.CharacterRemixLabel

class MotivationLabelAdapter(
    private val onItemClick: (Int, CharacterRemixLabel) -> Unit
) : SimpleListAdapter<CharacterRemixLabel, MotivationLabelAdapter.ViewHolder>(
    ItemFactory(9) as (ViewGroup) -> ViewHolder,
    CardBindFunction(onItemClick, 1) as (MotivationLabelAdapter.ViewHolder, CharacterRemixLabel, Int) -> Unit
) {

    private var allowReuse = true

    /**
     * Stores the reuse flag, then passes only the list to the superclass submit.
     */
    override fun submit(list: List<CharacterRemixLabel>, allowReuse: Boolean) {
        this.allowReuse = allowReuse
        super.submit(list)
    }

    class ViewHolder(
        private val binding: ItemMotivationLabelBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CharacterRemixLabel) {
            binding.tvText.text = item.text
            if (item.selected) {
                binding.root.setBackgroundResource(R.drawable.bg_character_remix_chip_selected)
                binding.ivCheck.alpha = 1f
                // The ARGB literal exceeds Int.MAX_VALUE, so Kotlin types it as Long; toInt()
                // gives the negative Int color that setTextColor takes.
                binding.tvText.setTextColor(0xFFD07A6A.toInt())
            } else {
                binding.root.setBackgroundResource(R.drawable.bg_character_remix_chip_unselected)
                // Unselected chips keep the check icon faintly visible at 0.15 alpha instead of
                // hiding it.
                binding.ivCheck.alpha = 0.15f
                binding.tvText.setTextColor(0xFF9A9AA3.toInt())
            }
        }
    }

    companion object {
        @JvmStatic
        fun inflateViewHolder(parent: ViewGroup): ViewHolder {
            val binding =
                ItemMotivationLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MotivationLabelAdapter.ViewHolder(binding)
        }

        @JvmStatic
        fun bindLabel(onItemClick: (Int, CharacterRemixLabel) -> Unit, holder: ViewHolder, item: CharacterRemixLabel, position: Int): Unit? {
            holder.bind(item)
            holder.itemView.setOnClickListener(ActionClickListener(onItemClick, position, item))
            return Unit
        }

        @JvmStatic
        fun onLabelClick(onItemClick: (Int, CharacterRemixLabel) -> Unit, position: Int, item: CharacterRemixLabel, v: View) {
            onItemClick(position, item)
        }
    }
}
