/*
 * Click listener bound to one plot card's view holder and item. It forwards each click, with the
 * clicked view, to either the play handler or the card handler on PlotVH, as chosen by caseIndex.
 */
package com.brilavio.echome.ui.character;

import android.view.View;

public final class PlotCardClickListener implements View.OnClickListener {
    // Selects which click handler onClick() dispatches to.
    public final int caseIndex;
    public final PlotVH holder;
    public final PlotCardItem item;

    public PlotCardClickListener(PlotVH plotVH, PlotCardItem plotCardItem, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = plotVH;
        this.item = plotCardItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                PlotVH.dispatchPlayClick(this.holder, this.item, view);
                return;
            // Any index other than 0 routes to the card handler.
            default:
                PlotVH.dispatchCardClick(this.holder, this.item, view);
                return;
        }
    }
}
