package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.PlotChatActivity;

/**
 * Seven click handlers on the plot chat screen share this class. The action code is fixed at
 * construction.
 */
public final class PlotChatClickListener implements View.OnClickListener {
    public final int action;
    public final PlotChatActivity host;

    public PlotChatClickListener(PlotChatActivity plotChatActivity, int i) {
        this.action = i;
        this.host = plotChatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PlotChatActivity.onFirstClick(this.host, view);
                return;
            case 1:
                PlotChatActivity.onSecondClick(this.host, view);
                return;
            case 2:
                PlotChatActivity.onThirdClick(this.host, view);
                return;
            case 3:
                PlotChatActivity.onFourthClick(this.host, view);
                return;
            case 4:
                PlotChatActivity.onFifthClick(this.host, view);
                return;
            case 5:
                PlotChatActivity.onSixthClick(this.host, view);
                return;
            // Action 6 and any code outside 0 to 5 run the seventh handler.
            default:
                PlotChatActivity.onSeventhClick(this.host, view);
                return;
        }
    }
}
