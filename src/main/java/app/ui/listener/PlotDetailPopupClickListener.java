/*
 * Handles taps on the two popup menu entries of the plot detail screen. It captures the
 * PopupWindow alongside the activity, so each handler receives that popup together with the
 * activity and the tapped view.
 */
package app.ui.listener;

import android.view.View;
import android.widget.PopupWindow;

import com.brilavio.echome.ui.PlotDetailActivity;

/** Forwards popup menu clicks to a PlotDetailActivity handler chosen by {@code kind}. */
public final class PlotDetailPopupClickListener implements View.OnClickListener {
    public final PlotDetailActivity activity;
    /**
     * Passed to both handlers as their first argument, ahead of the activity.
     */
    public final PopupWindow popupWindow;
    public final int kind;

    /**
     * The popup comes first, then the activity. Their types differ, so swapping them does not
     * compile.
     */
    public PlotDetailPopupClickListener(PopupWindow popupWindow, PlotDetailActivity plotDetailActivity, int kind) {
        this.kind = kind;
        this.popupWindow = popupWindow;
        this.activity = plotDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 edits; every other value deletes.
        switch (this.kind) {
            case 0:
                PlotDetailActivity.onEditMenuItemClick(this.popupWindow, this.activity, view);
                return;
            default:
                PlotDetailActivity.onDeleteMenuItemClick(this.popupWindow, this.activity, view);
                return;
        }
    }
}
