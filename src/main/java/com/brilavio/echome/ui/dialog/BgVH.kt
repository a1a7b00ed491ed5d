/*
 * Binds one picker entry to a reused grid cell: the custom entry shows a placeholder, while an
 * image entry loads its URL into ivBg through ImageLoader.loadRounded and shows a frame when
 * selected.
 */
package com.brilavio.echome.ui.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemBackgroundPickerBinding
import com.brilavio.echome.util.ImageLoader

/** 背景图 Item ViewHolder：用于 RecyclerView Adapter 复用（bind 更新 UI） */
class BgVH(private val vb: ItemBackgroundPickerBinding) : RecyclerView.ViewHolder(vb.root) {

    /** 绑定一个 BgOption 到 UI；isSelected 表示是否高亮选中 */
    fun bind(item: BgOption, isSelected: Boolean) {
        // The early return leaves the frame hidden, so the custom cell never shows as selected.
        if (item.isCustom) {
            // “自定义”入口：显示占位，隐藏图片
            vb.customPlaceholder.visibility = View.VISIBLE
            vb.ivBg.visibility = View.GONE
            vb.ivFrame.visibility = View.GONE
            return
        }

        // 背景图：显示图片，隐藏占位
        vb.customPlaceholder.visibility = View.GONE
        vb.ivBg.visibility = View.VISIBLE
        ImageLoader.loadRounded(vb.ivBg, item.url, 16f)

        // 选中高亮：显示外层边框
        vb.ivFrame.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}
