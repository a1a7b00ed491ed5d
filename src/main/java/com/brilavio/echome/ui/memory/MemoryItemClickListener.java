/*
 * Forwards a click on a memory row to a static handler: kind 0 casts the holder to DailyVH and
 * calls its more-click handler, any other value casts it to EventVH and calls its item-click
 * handler.
 */
package com.brilavio.echome.ui.memory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.echome.network.model.MemoryItem;

public final class MemoryItemClickListener implements View.OnClickListener {
    // 0: daily item, otherwise event item
    public final int kind;

    /**
     * Kept as the base ViewHolder type; the cast for the kind happens at click time.
     */
    public final RecyclerView.ViewHolder holder;
    public final MemoryItem item;

    public MemoryItemClickListener(RecyclerView.ViewHolder holder, MemoryItem p, int kind) {
        this.kind   = kind;
        this.holder = holder;
        this.item   = p;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DailyVH.handleMoreClick((DailyVH) holder, item, v);
                break;
            default:
                EventVH.handleItemClick((EventVH) holder, item, v);
                break;
        }
    }
}
