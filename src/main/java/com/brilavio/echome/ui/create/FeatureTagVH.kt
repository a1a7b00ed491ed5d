/*
 * Fills one feature-tag row: a numbered label with a colored asterisk, the chosen value or a grey
 * placeholder, and a custom text field shown only when the value is "自定义". Text typed in that
 * field is written straight into the mutable FeatureTagInput, and then onCustomChanged is called.
 * Holders are recycled, so each bind first detaches the watcher left by the previous bind, and
 * typing never updates an item the holder no longer shows.
 */
package com.brilavio.echome.ui.create

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemCreateFeatureTagBinding

class FeatureTagVH(val vb: ItemCreateFeatureTagBinding) : RecyclerView.ViewHolder(vb.root) {
    private var customWatcher: TextWatcher? = null

    fun bind(
        index: Int,
        item: FeatureTagInput,
        onCustomChanged: () -> Unit
    ) {
        // index is zero-based, so index 0 gives "标签1*" and the asterisk at position 3 is the only
        // character colored.
        val label = "标签${index + 1}*"
        val spannable = SpannableString(label)
        val starIndex = label.indexOf('*')
        if (starIndex >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF7A90")),
                starIndex,
                starIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        vb.tvLabel.text = spannable

        val shown = item.value.trim()
        if (shown.isBlank()) {
            vb.tvValue.text = "请选择角色特点"
            vb.tvValue.setTextColor(Color.parseColor("#757575"))
        } else {
            vb.tvValue.text = shown
            vb.tvValue.setTextColor(Color.parseColor("#303030"))
        }

        // 自定义输入
        customWatcher?.let { vb.etCustomValue.removeTextChangedListener(it) }
        // The test uses the trimmed value, so " 自定义 " also opens the custom field.
        val showCustom = shown == "自定义"
        vb.etCustomValue.visibility = if (showCustom) View.VISIBLE else View.GONE
        if (showCustom) {
            // The stored text is restored before the new watcher is attached, so restoring it
            // neither calls onCustomChanged nor writes back into the item.
            vb.etCustomValue.setText(item.customValue)
            customWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The item is changed in place, and the caller learns of the change only
                    // through onCustomChanged.
                    item.customValue = s?.toString() ?: ""
                    onCustomChanged()
                }
            }
            vb.etCustomValue.addTextChangedListener(customWatcher)
        } else {
            customWatcher = null
            // No watcher is attached when the field is cleared, so the item's stored customValue
            // stays unchanged.
            vb.etCustomValue.setText("")
        }
    }
}
