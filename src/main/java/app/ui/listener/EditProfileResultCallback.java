/*
 * Receives Activity Result API results for the profile editor and forwards them to one of three
 * EditProfileActivity handlers: a picked image Uri, a captured Bitmap, or a crop ActivityResult.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.brilavio.echome.ui.EditProfileActivity;

public final class EditProfileResultCallback implements ActivityResultCallback {
    public final int type;
    public final EditProfileActivity activity;

    public EditProfileResultCallback(EditProfileActivity editProfileActivity, int type) {
        this.type = type;
        this.activity = editProfileActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The code must match the contract of the launcher this callback is registered with,
        // because the result is cast without a check; any value other than 0 and 1 goes to the
        // crop handler.
        switch (this.type) {
            case 0:
                EditProfileActivity.onAlbumPicked(this.activity, (Uri) obj);
                return;
            case 1:
                EditProfileActivity.onCameraCaptured(this.activity, (Bitmap) obj);
                return;
            default:
                EditProfileActivity.onCropResult(this.activity, (ActivityResult) obj);
                return;
        }
    }
}
