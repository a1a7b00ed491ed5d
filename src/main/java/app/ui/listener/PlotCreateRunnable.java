package app.ui.listener;

import com.brilavio.echome.ui.PlotCreateActivity;

/**
 * Runnable for three PlotCreateActivity tasks chosen by classId. Ids 0 and 1 are explicit, and any
 * other value runs onDraftLoaded.
 */
public final class PlotCreateRunnable implements Runnable {
    public final int classId;
    public final PlotCreateActivity activity;

    public PlotCreateRunnable(PlotCreateActivity plotCreateActivity, int i) {
        this.classId = i;
        this.activity = plotCreateActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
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
