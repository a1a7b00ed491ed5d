/*
 * Routes clicks on the plot chat screen to seven static handlers by the action code fixed at
 * construction: back, the function panel, fade and option toggles, regenerate, the world book and
 * the plot role. Each handler receives the host and the clicked view, and the listener keeps no
 * other state.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.PlotChatActivity;

public final class PlotChatClickListener implements View.OnClickListener {
    public final int action;
    public final PlotChatActivity host;

    public PlotChatClickListener(PlotChatActivity plotChatActivity, int action) {
        this.action = action;
        this.host = plotChatActivity;
    }

    @Override
    public final void onClick(View view) {
        // The code is bound per instance, so each button needs its own listener built with the
        // matching code.
        switch (this.action) {
            case 0:
                PlotChatActivity.onBackClick(this.host, view);
                return;
            case 1:
                PlotChatActivity.onFunPanelToggleClick(this.host, view);
                return;
            case 2:
                PlotChatActivity.onFadeToggleClick(this.host, view);
                return;
            case 3:
                PlotChatActivity.onRegenerateClick(this.host, view);
                return;
            case 4:
                PlotChatActivity.onOptionsToggleClick(this.host, view);
                return;
            case 5:
                PlotChatActivity.onWorldBookClick(this.host, view);
                return;
            // Action 6 and any code outside 0 to 5 run the plot role handler.
            default:
                PlotChatActivity.onPlotRoleClick(this.host, view);
                return;
        }
    }
}
