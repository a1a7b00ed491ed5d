package app.ui.listener;

import com.brilavio.echome.ui.ReportActivity;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of three host actions on each invoke: action 0 launches the album picker, 1 the camera
 * picker, and any other code opens the add-attachment sheet.
 */
public final class ReportSupplier implements Function0 {
    public final int action;
    public final ReportActivity host;

    public ReportSupplier(ReportActivity reportActivity, int action) {
        this.action = action;
        this.host = reportActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return ReportActivity.launchAlbumPicker(this.host);
            case 1:
                return ReportActivity.launchCameraPicker(this.host);
            default:
                return ReportActivity.onAddAttachmentClicked(this.host);
        }
    }
}
