/*
 * Wraps five no-argument PlotCreateActivity actions as Kotlin functions chosen by type: the
 * background image pick, the image picker, the camera picker, save draft and exit, and exit
 * without saving. invoke returns the chosen static method's result.
 */
package app.ui.listener;

import com.brilavio.echome.ui.PlotCreateActivity;

import kotlin.jvm.functions.Function0;

public final class PlotCreateSupplier implements Function0 {
    public final int type;
    public final PlotCreateActivity activity;

    public PlotCreateSupplier(PlotCreateActivity plotCreateActivity, int type) {
        this.type = type;
        this.activity = plotCreateActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return PlotCreateActivity.onBgImagePick(this.activity);
            case 1:
                return PlotCreateActivity.launchImagePicker(this.activity);
            case 2:
                return PlotCreateActivity.launchCameraPicker(this.activity);
            case 3:
                return PlotCreateActivity.saveDraftAndExit(this.activity);
            // Every id other than 0 to 3 reaches exitWithoutSaving through the default branch.
            default:
                return PlotCreateActivity.exitWithoutSaving(this.activity);
        }
    }
}
