/*
 * Sends each click on the plot-creation screen to one static PlotCreateActivity handler, passing
 * the activity and the clicked view. The type captured at construction picks the handler, so one
 * class covers the background, era, theme, draft, publish, open, main, story and cover buttons.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.PlotCreateActivity;

/**
 * One click listener for nine PlotCreateActivity buttons, chosen by a type fixed at
 * construction. Ids 0 to 7 map to explicit handlers.
 */
public final class PlotCreateClickListener implements View.OnClickListener {
    public final int type;
    /**
     * The activity that every handler receives as its first argument.
     */
    public final PlotCreateActivity activity;

    public PlotCreateClickListener(PlotCreateActivity plotCreateActivity, int type) {
        this.type = type;
        this.activity = plotCreateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any value outside 0 to 7, including 8, runs onCoverClick through the default branch.
        // Each branch returns right after its single call, so no click triggers two handlers.
        switch (this.type) {
            case 0:
                PlotCreateActivity.onBgClick(this.activity, view);
                return;
            case 1:
                PlotCreateActivity.onEraClick(this.activity, view);
                return;
            case 2:
                PlotCreateActivity.onThemeClick(this.activity, view);
                return;
            case 3:
                PlotCreateActivity.onDraftClick(this.activity, view);
                return;
            case 4:
                PlotCreateActivity.onPublishClick(this.activity, view);
                return;
            case 5:
                PlotCreateActivity.onOpenClick(this.activity, view);
                return;
            case 6:
                PlotCreateActivity.onMainClick(this.activity, view);
                return;
            case 7:
                PlotCreateActivity.onStoryClick(this.activity, view);
                return;
            default:
                PlotCreateActivity.onCoverClick(this.activity, view);
                return;
        }
    }
}
