/*
 * Forwards a click on a session card to SessionVH, passing the holder, the stored callback and the
 * view; kind 0 selects the card handler and any other value the delete handler.
 */
package com.brilavio.echome.ui.main;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class SessionClickListener implements View.OnClickListener {
    // 0: card click, otherwise delete click
    public final int   kind;

    public final SessionVH     vh;
    /**
     * Handed to the handler as is; this class never invokes it directly.
     */
    public final Function0     callback;

    public SessionClickListener(SessionVH vh, Function0 callback, int kind) {
        this.kind       = kind;
        this.vh         = vh;
        this.callback   = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                SessionVH.handleCardClick(vh, callback, v);
                break;
            default:
                SessionVH.handleDeleteClick(vh, callback, v);
                break;
        }
    }
}
