/*
 * Sends clicks on the plot detail screen to PlotDetailActivity handlers for partner chat, start,
 * role switch, share, report and close, with the code given at construction picking the handler.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.PlotDetailActivity;

public final class PlotDetailClickListener implements View.OnClickListener {
    public final int type;
    public final PlotDetailActivity activity;

    public PlotDetailClickListener(PlotDetailActivity plotDetailActivity, int type) {
        this.type = type;
        this.activity = plotDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 4 map in order to partner chat, start, switch role, share and report; 5 and
        // any other value close, so an out-of-range code such as 9 still closes the screen.
        switch (this.type) {
            case 0:
                PlotDetailActivity.onPartnerChatClick(this.activity, view);
                return;
            case 1:
                PlotDetailActivity.onStartClick(this.activity, view);
                return;
            case 2:
                PlotDetailActivity.onSwitchRoleClick(this.activity, view);
                return;
            case 3:
                PlotDetailActivity.onShareClick(this.activity, view);
                return;
            case 4:
                PlotDetailActivity.onReportClick(this.activity, view);
                return;
            default:
                PlotDetailActivity.onCloseClick(this.activity, view);
                return;
        }
    }
}
