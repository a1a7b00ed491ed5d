/*
 * Binds one background picker cell by loading the choice's image with 16dp rounded corners and
 * showing a frame only when the cell is selected.
 */
package com.brilavio.echome.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemBackgroundPickerBinding
import com.brilavio.echome.util.ImageLoader

class BgChoiceVH(private val vb: ItemBackgroundPickerBinding) : RecyclerView.ViewHolder(vb.root) {
  fun bind(item: BgChoice, selected: Boolean) {
    vb.customPlaceholder.visibility = View.GONE
    vb.ivBg.visibility = View.VISIBLE
    // A blank URL string is passed to ImageLoader as null, while resource ids and non-blank URLs
    // pass through unchanged.
    if (item.image is String && item.image.isBlank()) {
      ImageLoader.loadRounded(vb.ivBg, null, 16f, R.drawable.main_bg_shape)
    } else {
      ImageLoader.loadRounded(vb.ivBg, item.image, 16f, R.drawable.main_bg_shape)
    }
    vb.ivFrame.visibility = if (selected) View.VISIBLE else View.GONE
  }
}
