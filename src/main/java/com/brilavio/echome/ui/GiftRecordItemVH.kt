/*
 * Binds one gift record into a recycled row view, colouring the card, avatar ring and tag by
 * whether the record was received or sent. Images go through ImageLoader. Each empty image case
 * clears the view, so a recycled row never keeps the previous record's picture.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brilavio.echome.R
import com.brilavio.echome.network.model.GiftRecordItem
import com.brilavio.echome.util.ImageLoader
import com.bumptech.glide.Glide

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** 礼物记录列表项。 */
class GiftRecordItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
    private val tvDirection: TextView = itemView.findViewById(R.id.tvDirection)
    private val tvGiftName: TextView = itemView.findViewById(R.id.tvGiftName)
    private val tvCounterparty: TextView = itemView.findViewById(R.id.tvCounterparty)
    private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
    private val ivGiftIcon: ImageView = itemView.findViewById(R.id.ivGiftIcon)

    /** 按收受/赠与 direction 染上不同配色。 */
    fun bind(item: GiftRecordItem) {
        // Only character_to_user counts as received; any other value, including null, gets the
        // sent styling.
        val isReceived = item.direction == "character_to_user"
        itemView.setBackgroundResource(if (isReceived) R.drawable.bg_gift_record_received else R.drawable.bg_gift_record_sent)
        ivAvatar.setBackgroundResource(if (isReceived) R.drawable.bg_gift_record_avatar_received else R.drawable.bg_gift_record_avatar_sent)
        if (!item.counterpart_avatar.isNullOrBlank()) {
            ImageLoader.loadCircle(ivAvatar, item.counterpart_avatar)
        } else {
            // clear() also cancels a load still running for the previous record, which would
            // otherwise land later.
            Glide.with(ivAvatar).clear(ivAvatar)
        }

        tvDirection.text = item.direction_label ?: if (isReceived) "收到" else "送出"
        tvDirection.setBackgroundResource(
            if (isReceived) R.drawable.bg_gift_record_tag_received else R.drawable.bg_gift_record_tag_sent
        )
        tvDirection.setTextColor(Color.parseColor(if (isReceived) "#8C6BD1" else "#B8597A"))
        tvGiftName.text = item.gift?.name ?: ""
        tvCounterparty.text = item.counterpart_text ?: ""

        // The timestamp must be in ISO offset form. It is shown at its own offset, not the device
        // zone, as the year, then the month and day without padding, then 24-hour HH:mm. Text that
        // fails to parse is shown as it came, and a null time shows nothing.
        tvTime.text = item.occurred_at?.let {
            try {
                val dt = OffsetDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                val date = dt.toLocalDate().format(DateTimeFormatter.ofPattern("yyyy年M月d日"))
                val time = dt.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"))
                "$date $time"
            } catch (e: Exception) {
                it
            }
        } ?: ""

        // thumb_url wins over icon_url. The fallback happens only when thumb_url is null, so a
        // blank but non-null thumb_url leaves the icon cleared.
        val giftIconUrl = item.gift?.thumb_url ?: item.gift?.icon_url
        if (!giftIconUrl.isNullOrBlank()) {
            ImageLoader.loadRounded(ivGiftIcon, giftIconUrl, 12f)
        } else {
            Glide.with(ivGiftIcon).clear(ivGiftIcon)
        }
    }
}
