/*
 * Binds one scenario to a banner row, setting its title, subtitle, cover image and click handling.
 * The click goes through a BannerChatClickListener built from this holder, the item and code 0.
 * onBannerClick is a static entry point that hands the item to the adapter's onOpenDetail
 * callback.
 */
package com.brilavio.echome.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemPlotBannerBinding
import com.brilavio.echome.network.model.ScenerioDetailData
import com.brilavio.echome.util.ImageLoader

internal class BannerItemVH(
    private val vb: ItemPlotBannerBinding,
    private val onOpenDetail: (ScenerioDetailData) -> Unit
) : RecyclerView.ViewHolder(vb.root) {

    fun bind(item: ScenerioDetailData) {
        vb.tvTitle.text = item.title

        // Uses the trimmed opening_remark. If that is null, blank or only whitespace, it falls
        // back to the trimmed background. If both are missing, the subtitle is empty.
        vb.tvSubtitle.text = item.opening_remark?.trim().orEmpty().ifBlank {
            item.background?.trim().orEmpty()
        }

        // A blank image value, such as only spaces, counts as absent and switches to
        // background_image, which may itself be null.
        val img = item.image?.takeIf { it.isNotBlank() } ?: item.background_image
        ImageLoader.loadCover(vb.ivImage, img, R.drawable.main_bg_shape)

        vb.root.setOnClickListener(BannerChatClickListener(this, item, 0))
    }

    companion object {
        @JvmStatic
        fun onBannerClick(vh: BannerItemVH, item: ScenerioDetailData, v: View) = vh.onOpenDetail(item)
    }
}
