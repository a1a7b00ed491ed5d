/*
 * Holds one tag item view and writes the given text into its chip label.
 */
package com.brilavio.echome.ui

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemTagRoleBinding

class TagVH(private val vb: ItemTagRoleBinding) : RecyclerView.ViewHolder(vb.root) {
    fun bind(text: String) {
        vb.chipText.text = text
    }
}
