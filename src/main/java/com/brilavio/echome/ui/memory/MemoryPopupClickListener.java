/*
 * Handles a click on one of two popup actions for a daily memory item, passing the item, fragment,
 * popup and view to a MemoryDailyFragment static handler.
 */
package com.brilavio.echome.ui.memory;

import android.view.View;
import android.widget.PopupWindow;

import com.brilavio.echome.network.model.MemoryItem;

public final class MemoryPopupClickListener implements View.OnClickListener {
    // set by the constructor used: 0 marks important, 1 deletes
    public final int kind;

    public final PopupWindow popup;

    public final MemoryDailyFragment fragment;
    public final MemoryItem item;

    /**
     * The two constructors differ only in parameter order, so putting the item first is what
     * selects kind 0 and the important handler.
     */
    public MemoryPopupClickListener(MemoryItem item, MemoryDailyFragment fragment, PopupWindow popup) {
        this.kind   = 0;
        this.item   = item;
        this.fragment = fragment;
        this.popup  = popup;
    }

    /**
     * Putting the fragment first selects kind 1, which falls to the delete handler.
     */
    public MemoryPopupClickListener(MemoryDailyFragment fragment, MemoryItem item, PopupWindow popup) {
        this.kind   = 1;
        this.fragment = fragment;
        this.item   = item;
        this.popup  = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MemoryDailyFragment.onImportantClick(item, fragment, popup, v);
                break;
            default:
                MemoryDailyFragment.onDeleteClick(item, fragment, popup, v);
                break;
        }
    }
}
