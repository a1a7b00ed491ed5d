/*
 * Click listener for one played-plot row that hands the row's item and the clicked view to one of
 * three static PlayedPlotVH handlers, chosen by caseIndex.
 */
package com.brilavio.echome.ui.dialog;

import android.view.View;

public final class PlayedPlotClickListener implements View.OnClickListener {
    // Selects which click handler onClick() dispatches to.
    public final int caseIndex;
    public final PlayedPlotItem item;

    public PlayedPlotClickListener(PlayedPlotItem playedPlotItem, int caseIndex) {
        this.caseIndex = caseIndex;
        this.item = playedPlotItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                PlayedPlotVH.onDeleteClick(this.item, view);
                return;
            case 1:
                PlayedPlotVH.onContinueClick(this.item, view);
                return;
            // Indices 0 and 1 map to delete and continue, and any other value opens the card.
            default:
                PlayedPlotVH.onCardClick(this.item, view);
                return;
        }
    }
}
