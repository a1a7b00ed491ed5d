/*
 * Binds a plot list holder and the plot it shows to a click, so the card and its more button on
 * the same row use one class with different codes.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.network.model.PlotBrief;
import com.brilavio.echome.ui.PlotVH;

public final class PlotVHClickListener implements View.OnClickListener {
    public final int type;
    public final PlotVH holder;
    public final PlotBrief plot;

    public PlotVHClickListener(PlotVH plotVH, PlotBrief plotBrief, int type) {
        this.type = type;
        this.holder = plotVH;
        this.plot = plotBrief;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 runs the card handler; any other code, 1 included, runs the more handler.
        switch (this.type) {
            case 0:
                PlotVH.onCardClick(this.holder, this.plot, view);
                return;
            default:
                PlotVH.onMoreClick(this.holder, this.plot, view);
                return;
        }
    }
}
