/*
 * Binds one letter entry into a RecyclerView row by filling in its date, weather text, an excerpt
 * with blank lines dropped and two icons chosen by applyZodiacIconByKey. A row tap reaches the
 * caller's onClick callback; the companion's dispatchItemClick forwards a tapped item to that
 * private callback.
 */
package com.brilavio.echome.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemLetterEntryBinding
import com.brilavio.echome.network.model.LetterItem
import com.brilavio.echome.util.applyZodiacIconByKey

class LetterVH(
    private val vb: ItemLetterEntryBinding,
    private val onClick: (LetterItem) -> Unit
) : RecyclerView.ViewHolder(vb.root) {
    fun bind(item: LetterItem) {
        // A null date or weather text becomes an empty string, so a recycled row never keeps the
        // previous entry's values.
        vb.tvDate.text = item.date ?: ""
        vb.tvWeather.text = item.weather_text ?: ""
        // Blank and whitespace-only lines are removed, so "a\n\n  \nb" shows as "a\nb".
        vb.tvExcerpt.text = item.content
            .lines()
            .filter { it.isNotBlank() }
            .joinToString("\n")

        vb.ivWeather1.setImageResource(applyZodiacIconByKey(vb.root.context,item.weather_icon))
        vb.ivWeather2.setImageResource(applyZodiacIconByKey(vb.root.context,item.weather_code))

        // The listener is replaced on every bind, so a tap reports the item bound last, not the
        // one the holder first showed.
        vb.root.setOnClickListener(ItemClickListener(1, this, item))
    }

    companion object {
        @JvmStatic
        fun dispatchItemClick(vh: LetterVH, item: LetterItem, v: View) = vh.onClick(item)
    }
}
