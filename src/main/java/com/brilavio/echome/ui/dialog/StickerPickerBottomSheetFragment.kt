/*
 * Lets the user pick one of ten fixed sticker drawables from a three-column grid. setupViews
 * builds a SimpleListAdapter from a holder factory and a bind handler, configures the grid, and
 * submits the list after a post. Each bind attaches a click listener carrying that cell's resource
 * id. onStickerClick hands the id to the onPick callback and then dismisses the sheet.
 */
package com.brilavio.echome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.listener.PanelCreateCallback
import app.ui.listener.RemixRoleStickerClickListener
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseBottomSheetDialogFragment
import com.brilavio.echome.databinding.DialogStickerPickerBinding
import com.brilavio.echome.databinding.ItemStickerPickBinding
import com.brilavio.echome.ui.adapter.SimpleListAdapter
import com.brilavio.echome.ui.widget.GridSpacingItemDecoration

class StickerPickerBottomSheetFragment : BaseBottomSheetDialogFragment<DialogStickerPickerBinding>() {

    /**
     * Receives a drawable resource id from STICKERS. When it is null, a tap only dismisses the
     * sheet.
     */
    private var onPick: ((sticker: Int) -> Unit)? = null
    /**
     * Assigned in setupViews, so submitStickerList must not run before that or it throws an
     * uninitialized-property error.
     */
    private lateinit var adapter: SimpleListAdapter<Int, StickerVH>

    fun setOnPick(listener: ((sticker: Int) -> Unit)?) {
        onPick = listener
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogStickerPickerBinding =
        DialogStickerPickerBinding.inflate(inflater, container, false)

    override fun setupViews() {
        adapter = object :
            SimpleListAdapter<Int, StickerVH>(
                PanelCreateCallback(1) as (ViewGroup) -> StickerVH,
                PickerSelectionHandler(this, 3) as (StickerVH, Int, Int) -> Unit
            ) {}

        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        binding.rvStickers.layoutManager = layoutManager
        binding.rvStickers.setHasFixedSize(true)
        // Without an item animator, the submitted list appears without change animations.
        binding.rvStickers.itemAnimator = null
        // A cache as large as the list (10) lets every cell stay cached off screen instead of
        // being rebound while scrolling.
        binding.rvStickers.setItemViewCacheSize(STICKERS.size)
        if (binding.rvStickers.itemDecorationCount == 0) {
            binding.rvStickers.addItemDecoration(GridSpacingItemDecoration(requireContext(), SPAN_COUNT, 10, 10))
        }

        binding.rvStickers.adapter = adapter

        // Posting queues the submission on the list's message queue, so it runs after the current
        // setup work rather than during it.
        binding.rvStickers.post {
            submitStickerList()
        }
    }

    private fun submitStickerList() {
        val next = STICKERS
        adapter.submit(next)
    }


    companion object {
        /**
         * Shared by the layout manager and the spacing decoration. Ten stickers give four rows,
         * the last holding one cell.
         */
        private const val SPAN_COUNT = 3
        private val STICKERS = listOf(
            R.mipmap.ic_sticker_001,
            R.mipmap.ic_sticker_002,
            R.mipmap.ic_sticker_003,
            R.mipmap.ic_sticker_004,
            R.mipmap.ic_sticker_005,
            R.mipmap.ic_sticker_006,
            R.mipmap.ic_sticker_007,
            R.mipmap.ic_sticker_008,
            R.mipmap.ic_sticker_009,
            R.mipmap.ic_sticker_010,
        )

        @JvmStatic
        fun onBindSticker(f: StickerPickerBottomSheetFragment, holder: StickerVH, item: Int, position: Int): Unit? {
            holder.bind(item)
            holder.itemView.setOnClickListener(RemixRoleStickerClickListener(item, 2, f))
            return Unit
        }

        @JvmStatic
        fun createStickerHolder(parent: ViewGroup): StickerVH {
            val binding = ItemStickerPickBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StickerVH(binding)
        }

        @JvmStatic
        fun onStickerClick(f: StickerPickerBottomSheetFragment, sticker: Int, view: View) {
            f.onPick?.invoke(sticker)
            f.dismissSafely()
        }
    }
}
