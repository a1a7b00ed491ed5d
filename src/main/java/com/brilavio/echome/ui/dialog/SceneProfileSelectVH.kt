/*
 * Wraps an ItemSelectGenderBinding; vb is public so callers fill its views directly.
 */
package com.brilavio.echome.ui.dialog

import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemSelectGenderBinding

class SceneProfileSelectVH(val vb: ItemSelectGenderBinding) : RecyclerView.ViewHolder(vb.root)
