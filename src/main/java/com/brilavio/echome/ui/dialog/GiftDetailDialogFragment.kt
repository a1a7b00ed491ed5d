/*
 * Fills a gift detail dialog from whichever source was set, checked in this order: a chat message,
 * a gift summary, then a gift record. Each branch picks an image, a name, a time string, a tag, a
 * time label, a name prefix and an optional counterpart name, and these are then written to the
 * views. Times are shown in a Chinese date pattern or as a trimmed fallback string, and the
 * message area is always hidden.
 */
package com.brilavio.echome.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listener.ViewClickDispatcher
import com.brilavio.echome.base.BaseDialogFragment
import com.brilavio.echome.databinding.DialogGiftDetailBinding
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.GiftRecordItem
import com.brilavio.echome.network.model.GiftSummaryItem
import com.brilavio.echome.util.ImageLoader
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class GiftDetailDialogFragment : BaseDialogFragment<DialogGiftDetailBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogGiftDetailBinding {
        return DialogGiftDetailBinding.inflate(inflater, container, false)
    }

    /**
     * The setters only store values; the views are written only in setupViews, so the setters must
     * run before it.
     */
    private var chatMessageItem: ChatMessageItem? = null
    private var chatRole: String? = null
    private var chatCharacterName: String? = null
    private var giftItem: GiftSummaryItem? = null
    private var giftRecordItem: GiftRecordItem? = null

    /**
     * The role is compared with "user" to tell a sent gift from a received one, and characterName
     * is shown as the counterpart.
     */
    fun setChatMessageItem(item: ChatMessageItem, role: String?, characterName: String?) {
        chatMessageItem = item
        chatRole = role
        chatCharacterName = characterName
    }

    fun setGiftItem(item: GiftSummaryItem) {
        giftItem = item
    }

    fun setGiftRecordItem(item: GiftRecordItem) {
        giftRecordItem = item
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.elevation = 12f
    }

    override fun customizeDialog(dialog: Dialog) {
        dialog.window?.setDimAmount(0.5f)
    }

    override fun getDialogWidthRatio(): Float = 0.88f

    override fun setupViews() {
        var itemPrefix = "发送给"
        var receivedTimeLabel = "收到时间"
        var itemTag = "收到"
        val image: String?
        val name: String?
        val time: String?
        val itemUserName: String?

        val message = chatMessageItem
        val summary = giftItem
        if (message != null) {
            val payload = message.payload
            // The image falls back from the payload's thumbnail to the payload's icon, then to the
            // message's own gift icon.
            image = payload?.gift?.thumb_url ?: payload?.gift?.icon_url ?: message.gift?.icon_url
            name = payload?.gift?.name ?: message.gift?.name
            time = message.createTime
            itemUserName = chatCharacterName
            // A "user" message keeps the "发送给" prefix and gets the "赠送" tag and "发送时间" label. Any
            // other role, null included, gets the "来自" prefix with the default tag and label.
            if (chatRole == "user") {
                itemTag = "赠送"
                receivedTimeLabel = "发送时间"
            } else {
                itemPrefix = "来自"
            }
        } else if (summary != null) {
            image = summary.gift?.thumb_url ?: summary.gift?.icon_url
            name = summary.gift?.name ?: summary.name
            // itemUserName is null in this branch, so the prefix row is hidden further down.
            time = summary.latest_at
            itemPrefix = "来自"
            itemUserName = null
        } else {
            // When no source is set, the method returns before touching any view.
            val record = giftRecordItem ?: return
            val fromCharacter = record.direction == "character_to_user"
            image = record.gift?.thumb_url ?: record.gift?.icon_url
            name = record.gift?.name
            time = record.occurred_at
            // A direction_label from the record takes precedence; otherwise only
            // "character_to_user" counts as received.
            itemTag = record.direction_label ?: if (fromCharacter) "收到" else "送出"
            if (fromCharacter) {
                itemPrefix = "来自"
            }
            itemUserName = record.counterpart_text
            if (!fromCharacter) {
                receivedTimeLabel = "送出时间"
            }
        }

        ImageLoader.loadRounded(binding.ivGiftImage, image.orEmpty(), 20f)
        binding.tvGiftName.text = name.orEmpty()
        binding.tvReceivedTime.text = formatTime(time)

        // The label and prefix views are reached as child 0 of each value's parent; if the casts
        // fail, the update is skipped.
        val headerColumn = (binding.tvReceivedTime.parent as? android.view.ViewGroup)?.getChildAt(0) as? TextView
        headerColumn?.text = receivedTimeLabel
        binding.tvTag.text = itemTag

        // A blank name counts as absent and hides both the name and its prefix.
        if (itemUserName.isNullOrBlank().not()) {
            binding.tvFromUser.visibility = View.VISIBLE
            val prefixView = (binding.tvFromUser.parent as? android.view.ViewGroup)?.getChildAt(0)
            prefixView?.visibility = View.VISIBLE
            (prefixView as? TextView)?.text = itemPrefix
            binding.tvFromUser.text = itemUserName
        } else {
            binding.tvFromUser.visibility = View.GONE
            (binding.tvFromUser.parent as? android.view.ViewGroup)?.getChildAt(0)?.visibility = View.GONE
        }

        binding.tvMessageLabel.visibility = View.GONE
        binding.llMessageBox.visibility = View.GONE
        binding.root.setOnClickListener(ViewClickDispatcher(this, 5))
    }


    /**
     * Returns "--" for null or blank input. A plain ISO local timestamp is tried first, then one
     * with an offset such as Z or +08:00, whose clock fields are shown as written without
     * conversion. As a last resort a trailing 10:30:15 becomes 10:30.
     */
    private fun formatTime(time: String?): String {
        if (time.isNullOrBlank()) return "--"
        return try {
            val dateTime = LocalDateTime.parse(time, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            dateTime.format(DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm"))
        } catch (e: Exception) {
            try {
                val dateTime = LocalDateTime.parse(time, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                dateTime.format(DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm"))
            } catch (e2: Exception) {
                // 无法解析时去掉日期与时间之间的 T，并截掉最后一段（秒）
                time.replace("T", " ").substringBeforeLast(":")
            }
        }
    }

    companion object {
        @JvmStatic
        fun onCloseClicked(d: GiftDetailDialogFragment, v: View) = d.dismissSafely()
    }
}
