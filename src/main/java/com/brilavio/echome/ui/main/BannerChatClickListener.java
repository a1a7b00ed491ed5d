/*
 * Turns one click into a call to one of two static handlers, chosen by the kind fixed at
 * construction; kind 0 goes to the banner handler, every other value to the chat session handler.
 */
package com.brilavio.echome.ui.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.echome.network.model.ScenerioDetailData;

public final class BannerChatClickListener implements View.OnClickListener {
    // 0: banner item click, otherwise chat session click
    public final int kind;

    public final RecyclerView.ViewHolder holder;
    public final Object payload;

    public BannerChatClickListener(RecyclerView.ViewHolder holder, Object p, int kind) {
        this.kind       = kind;
        this.holder     = holder;
        this.payload    = p;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // A holder or payload of another type fails with ClassCastException here, at click
                // time, not in the constructor.
                BannerItemVH.onBannerClick((BannerItemVH) holder, (ScenerioDetailData) payload, v);
                break;
            default:
                ChatAdapter.onSessionClick(holder, (ChatAdapter) payload, v);
                break;
        }
    }
}
