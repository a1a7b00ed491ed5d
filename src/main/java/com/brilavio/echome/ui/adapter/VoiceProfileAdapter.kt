/*
 * Lists voice profiles and marks one selected voice and one playing voice by vpid, leaving play
 * and selection handling to the two constructor callbacks. submit sets the list and the selected
 * id together and redraws all rows. Setting playingVpid to a different value also redraws all
 * rows. ViewHolder.bind turns a profile's selectable flag and status into the description text,
 * background, check mark and play button state. Its companion functions receive the play and row
 * clicks.
 */
package com.brilavio.echome.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.DispatchClickListener
import app.ui.listener.MultiTargetClickListener2
import com.brilavio.echome.R
import com.brilavio.echome.databinding.ItemVoiceToneBinding
import com.brilavio.echome.network.model.VoiceProfile

class VoiceProfileAdapter(
    private val onPlayClick: (VoiceProfile) -> Unit, // 点击列表中的喇叭
    private val onItemClick: (VoiceProfile) -> Unit
) : RecyclerView.Adapter<VoiceProfileAdapter.ViewHolder>() {

    private var items: List<VoiceProfile> = emptyList()
    /**
     * Compared with each item's vpid in onBindViewHolder; a null here with a null vpid also counts
     * as selected.
     */
    private var selectedVoiceId: String? = null
    var playingVpid: String? = null
        set(value) {
            val oldValue = field // 保存旧值
            field = value        // 更新状态
            // Only a real change redraws, so assigning the same id again does nothing.
            if (oldValue != value) {
                notifyDataSetChanged()
            }
        }
    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<VoiceProfile>, selected: String?) {
        this.selectedVoiceId = selected
        this.items = list
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: ItemVoiceToneBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("NotifyDataSetChanged")
        fun bind(voice: VoiceProfile, isSelected: Boolean, playingId: String?, onPlay: (VoiceProfile) -> Unit, onClick: (VoiceProfile) -> Unit) {
            // Only an explicit false makes the row unselectable.
            val isSelectable = voice.is_selectable != false

            // Trimmed and lowercased, so " Processing " still matches "processing".
            val statusNormalized = voice.status?.trim()?.lowercase()

            val isProcessing = statusNormalized == "processing"
            // The null check keeps a profile without a vpid from looking as if it plays when
            // nothing is playing.
            val isPlaying = (voice.vpid != null) && (voice.vpid == playingId)
            binding.tvVoiceName.text = voice.name ?: ""
            var desc = ""
            // Order decides the text: an unselectable row's status message wins, then processing,
            // then failed, and otherwise the style tags, so ["warm", "soft"] gives "warm · soft".
            if (!isSelectable && !voice.status_message.isNullOrBlank()) {
                desc = voice.status_message!!
            } else if (isProcessing) {
                desc = "训练中..."
            } else if (voice.status?.trim()?.lowercase() == "failed") {
                desc = "训练失败"
            } else {
                // 其他情况：拼接语气标签
                desc = voice.style_tags?.joinToString(" · ") ?: ""
            }
            binding.tvVoiceDesc.text = desc

            // 文案为空时自动隐藏该控件
            binding.tvVoiceDesc.visibility = if (desc.isBlank()) View.GONE else View.VISIBLE


            // 样式美化
            binding.root.setBackgroundResource(
                if (isSelected && isSelectable) R.drawable.bg_voice_item_selected_new
                else R.drawable.bg_voice_item_unselected_new
            )
            // Selection shows only when the profile is also selectable, so a selected but disabled
            // voice looks unselected.
            binding.ivCheck.visibility = if (isSelected && isSelectable) View.VISIBLE else View.GONE

            if (isSelectable) {
                binding.llPlay.alpha = 1.0f
                binding.llPlay.isEnabled = true
                binding.ivPlay.text = if (isPlaying) "\u23f8\ufe0f" else "\u25b6\ufe0f"
                binding.ivPlay.setTextColor(if (isPlaying) 0xFFE84057.toInt() else 0xFF00A6ED.toInt())
            } else {
                // Disabled rows dim the play control and always show the play symbol, even when
                // this voice is the playing one.
                binding.llPlay.alpha = 0.4f
                binding.llPlay.isEnabled = false
                binding.ivPlay.text = "\u25b6\ufe0f"
                binding.ivPlay.setTextColor(0xFF00A6ED.toInt())
            }

            // 事件
            binding.llPlay.setOnClickListener(DispatchClickListener(isSelectable, onPlay, voice, 2))
            binding.root.setOnClickListener(MultiTargetClickListener2(13, onClick, voice))
        }

        companion object {
            @JvmStatic
            fun onPlayClicked(isSelectable: Boolean, onPlay: (VoiceProfile) -> Unit, voice: VoiceProfile, v: View) {
                // onPlay runs only when the flag captured at bind time is true.
                if (isSelectable) onPlay(voice)
            }

            @JvmStatic
            fun onProfileClicked(onClick: (VoiceProfile) -> Unit, voice: VoiceProfile, v: View) = onClick(voice)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVoiceToneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, item.vpid == selectedVoiceId, playingVpid, onPlayClick, onItemClick)
    }

    override fun getItemCount() = items.size
}
