package app.ui.listener;

import com.brilavio.echome.ui.PlotCreateActivity;

/**
 * Runnable for three PlotCreateActivity tasks chosen by type. Ids 0 and 1 are explicit, and any
 * other value runs onDraftLoaded.
 */
public final class PlotCreateRunnable implements Runnable {
    public final int type;
    public final PlotCreateActivity activity;

    public PlotCreateRunnable(PlotCreateActivity plotCreateActivity, int type) {
        this.type = type;
        this.activity = plotCreateActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                PlotCreateActivity.setBaselineSnapshotLater(this.activity);
                return;
            case 1:
                PlotCreateActivity.onDeferredRun(this.activity);
                return;
            default:
                PlotCreateActivity.onDraftLoaded(this.activity);
                return;
        }
    }
}
