/*
 * Forwards a click on a plot item to a static handler in ProfilePlotVH, passing the stored view
 * holder, plot brief and clicked view; kind 0 picks the card handler and every other value the
 * more-button handler.
 */
package com.brilavio.echome.ui.main;

import android.view.View;

import com.brilavio.echome.network.model.PlotBrief;

public final class PlotClickListener implements View.OnClickListener {
    // 0: card click, otherwise more button click
    public final int kind;

    public final ProfilePlotVH vh;
    public final PlotBrief brief;

    public PlotClickListener(ProfilePlotVH vh, PlotBrief brief, int kind) {
        this.kind       = kind;
        this.vh         = vh;
        this.brief      = brief;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ProfilePlotVH.onCardItemClick(vh, brief, v);
                break;
            default:
                ProfilePlotVH.onMoreButtonClick(vh, brief, v);
                break;
        }
    }
}
