/*
 * Delivers image results on the plot-creation screen. Type 0 treats the result as a Uri for
 * onAlbumResult, and any other type treats it as a Bitmap for onCameraResult.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.brilavio.echome.ui.PlotCreateActivity;

public final class PlotCreateResultCallback implements ActivityResultCallback {
    public final int type;
    public final PlotCreateActivity activity;

    public PlotCreateResultCallback(PlotCreateActivity plotCreateActivity, int type) {
        this.type = type;
        this.activity = plotCreateActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // A null result passes either cast and reaches the handler as null, while a value of the
        // other type throws ClassCastException.
        switch (this.type) {
            case 0:
                PlotCreateActivity.onAlbumResult(this.activity, (Uri) obj);
                return;
            default:
                PlotCreateActivity.onCameraResult(this.activity, (Bitmap) obj);
                return;
        }
    }
}
