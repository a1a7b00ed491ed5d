/*
 * Binds one editable timeline event row in a RecyclerView to a mutable TimelineEventInput. Each
 * bind removes the watchers left by the previous item and copies the item's three strings into the
 * fields. It then installs new watchers that write every edit straight back into that item and
 * call onChanged. As a result, the list's data objects hold the latest typed text.
 */
package com.brilavio.echome.ui.create

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.brilavio.echome.databinding.ItemCreateTimelineEventBinding

class TimelineEventVH(
    private val vb: ItemCreateTimelineEventBinding,
    val onChanged: () -> Unit,
) : RecyclerView.ViewHolder(vb.root) {

    /**
     * Kept between binds only so that the next bind can detach them. Without this, a recycled
     * holder would keep writing into the item it showed before.
     */
    private var nameWatcher: TextWatcher? = null
    private var descWatcher: TextWatcher? = null
    private var impactWatcher: TextWatcher? = null

    fun bind(item: TimelineEventInput) {
        // Detach old watchers so setText below does not write into the previous item
        nameWatcher?.let { vb.etEventName.removeTextChangedListener(it) }
        descWatcher?.let { vb.etEventDesc.removeTextChangedListener(it) }
        impactWatcher?.let { vb.etEventImpact.removeTextChangedListener(it) }

        // Skipping setText when the text already matches avoids replacing the field content, which
        // would move the cursor while the user types.
        if (vb.etEventName.text.toString() != item.title) vb.etEventName.setText(item.title)
        if (vb.etEventDesc.text.toString() != item.description) vb.etEventDesc.setText(item.description)
        if (vb.etEventImpact.text.toString() != item.impact) vb.etEventImpact.setText(item.impact)

        // Each watcher captures this bind's item, so edits land in the item currently shown.
        // onChanged runs after every edit, including single keystrokes.
        nameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                item.title = s?.toString().orEmpty()
                onChanged()
            }
        }
        descWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                item.description = s?.toString().orEmpty()
                onChanged()
            }
        }
        impactWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                item.impact = s?.toString().orEmpty()
                onChanged()
            }
        }

        // Registered last, after the fields already hold the item's text, so setting the text
        // above never reaches these watchers or calls onChanged.
        nameWatcher?.let { vb.etEventName.addTextChangedListener(it) }
        descWatcher?.let { vb.etEventDesc.addTextChangedListener(it) }
        impactWatcher?.let { vb.etEventImpact.addTextChangedListener(it) }
    }
}
