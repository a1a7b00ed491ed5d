/*
 * Forwards a click on a plot session card to PlotSessionVH with the holder, callback and session
 * brief it was built with; kind 0 calls the card handler, every other value the delete handler.
 */
package com.brilavio.echome.ui.main;

import android.view.View;

import com.brilavio.echome.network.model.SceneSessionBrief;

import kotlin.jvm.functions.Function1;

public final class PlotSessionClickListener implements View.OnClickListener {
    // 0: card click, otherwise delete click
    public final int kind;

    public final PlotSessionVH vh;
    /**
     * Passed through untouched to both handlers; this class never invokes it itself.
     */
    public final Function1 callback;
    public final SceneSessionBrief brief;

    public PlotSessionClickListener(PlotSessionVH vh, Function1 callback, SceneSessionBrief brief, int kind) {
        this.kind       = kind;
        this.vh         = vh;
        this.callback   = callback;
        this.brief      = brief;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PlotSessionVH.onCardClick(vh, callback, brief, v);
                break;
            default:
                PlotSessionVH.onDeleteClick(vh, callback, brief, v);
                break;
        }
    }
}
