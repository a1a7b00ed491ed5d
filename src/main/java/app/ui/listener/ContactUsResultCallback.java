/*
 * Delivers activity results from the contact screen's attachment pickers to ContactUsActivity.
 * Type 0 treats the result as a Uri for the album handler, and any other type treats it as a
 * Bitmap for the camera handler.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.brilavio.echome.ui.ContactUsActivity;

public final class ContactUsResultCallback implements ActivityResultCallback {
    public final int type;
    public final ContactUsActivity activity;

    public ContactUsResultCallback(ContactUsActivity contactUsActivity, int type) {
        this.type = type;
        this.activity = contactUsActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Casting null never throws, so a null result reaches either handler as null.
        switch (this.type) {
            case 0:
                ContactUsActivity.onAlbumResult(this.activity, (Uri) obj);
                return;
            default:
                ContactUsActivity.onCameraResult(this.activity, (Bitmap) obj);
                return;
        }
    }
}
