/*
 * Asks whether to resume the last character or plot draft, with a cover image and three buttons:
 * go to the draft box, resume editing, or close. setupViews also stores a non-blank draft id under
 * last_draft_prompt_id. The static companion handlers decide where each button leads. An external
 * onGoEdit callback takes precedence; otherwise the handler navigates by type, and it falls back
 * to the draft box when no id is known.
 */
package com.brilavio.echome.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.DraftResumeClickListener
import com.brilavio.echome.R
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogDraftResumeBinding
import com.brilavio.echome.router.Navigator
import com.brilavio.echome.util.ImageLoader
import com.brilavio.echome.util.Prefs

class DraftResumeDialogFragment : BaseDialogFragment<DialogDraftResumeBinding>() {

    var draftId: String? = null
    var type: String = "role"
    var coverUrl: String? = null
    var onGoEdit: (() -> Unit)? = null
    private var onGoDraft: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogDraftResumeBinding =
        DialogDraftResumeBinding.inflate(inflater, container, false)

    /**
     * Leaves a 68dp margin on each side but never drops below half the screen width. At 1080px
     * wide and density 2, each margin is 136px, the width is 808px and the ratio is about 0.75. At
     * 400px and density 3, the 204px margins give -8px, which is raised to 200px, so the ratio is
     * 0.5.
     */
    override fun getDialogWidthRatio(): Float {
        val dm = resources.displayMetrics
        val statusbar: Int = (68f * dm.density).toInt()
        val totalWidth = dm.widthPixels

        val result = totalWidth - statusbar * 2

        return result.coerceAtLeast((totalWidth * 0.5f).toInt())
            .toFloat() / totalWidth
    }


    override fun setupViews() {
        val id = draftId?.trim().orEmpty()
        if (id.isNotBlank()) {
            Prefs.sp.edit().putString("last_draft_prompt_id", id).apply()
        }
        val url = coverUrl?.trim().orEmpty()
        if (url.isNotBlank()) {
            ImageLoader.loadTopRounded(binding.ivCover, url, 16f, R.drawable.bg_top_dialog)
        } else {
            binding.ivCover.setImageResource(R.drawable.bg_top_dialog)
        }
        // Any type other than "plot" is treated as a character draft, both here and in
        // onGoEditClick.
        binding.tvTitle.text = when (type) {
            "plot" -> "继续编辑上次的剧情吗？"
            else -> "继续编辑上次的角色吗？"
        }
        binding.btnGoDraft.setOnClickListener(DraftResumeClickListener(this, 0))
        binding.btnGoEdit.setOnClickListener(DraftResumeClickListener(this, 1))
        binding.btnClose.setOnClickListener(DraftResumeClickListener(this, 2))
        binding.btnGoEdit.setTextColor(Color.parseColor("#E58484"))
    }

    companion object {
        @JvmStatic
        fun onGoEditClick(f: DraftResumeDialogFragment, v: View) {
            // 优先使用外部设置的处理器
            f.onGoEdit?.let {
                it.invoke()
                f.dismissSafely()
                return
            }

            val id = f.draftId?.trim().orEmpty()
            if (id.isNotBlank()) {
                val bundle = Bundle().apply { putString("draft_id", id) }
                if (f.type == "plot") {
                    Navigator.to("/create/plot", f.requireContext(), bundle)
                } else {
                    Navigator.to("/create/character", f.requireContext(), bundle)
                }
            } else {
                // 兜底：无 draftId 时跳转到草稿箱
                Navigator.toDraftBox(f.requireContext())
            }
            f.dismissSafely()
        }

        @JvmStatic
        fun onGoDraftClick(f: DraftResumeDialogFragment, v: View) {
            // The elvis branch runs only when onGoDraft is null, because invoking a Unit function
            // yields Unit, not null.
            f.onGoDraft?.invoke() ?: Navigator.toDraftBox(f.requireContext())
            f.dismissSafely()
        }

        @JvmStatic
        fun onCloseClick(f: DraftResumeDialogFragment, v: View) = f.dismissSafely()
    }
}
