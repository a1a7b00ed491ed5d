/*
 * Receives activity results for the report screen. Code 0 expects a Uri and forwards it to the Uri
 * handler, while any other code expects a Bitmap and forwards it to the bitmap handler.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.brilavio.echome.ui.ReportActivity;

public final class ReportResultListener implements ActivityResultCallback {
    public final int action;
    public final ReportActivity host;

    public ReportResultListener(ReportActivity reportActivity, int action) {
        this.action = action;
        this.host = reportActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.action) {
            case 0:
                ReportActivity.onUriResult(this.host, (Uri) obj);
                return;
            default:
                ReportActivity.onBitmapResult(this.host, (Bitmap) obj);
                return;
        }
    }
}
