/*
 * Row holder that shows a pair's first value as the key text and its second value as the value
 * text.
 */
package com.brilavio.echome.ui

import androidx.recyclerview.widget.RecyclerView

import com.brilavio.echome.databinding.ItemInfoRoleBinding

class InfoVH(private val vb: ItemInfoRoleBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(pair: Pair<String, String>) {
        vb.tvKey.text = pair.first
        vb.tvValue.text = pair.second
    }
}
