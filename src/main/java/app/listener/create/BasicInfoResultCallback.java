/*
 * Receives the results of the basic-info screen's activity launches and passes each to the
 * matching BasicInfoFragment handler. Picked images arrive as a Uri, camera captures as a Bitmap,
 * and the crop step as an ActivityResult. One instance serves one launcher, chosen by its tag.
 */
package app.listener.create;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.brilavio.echome.ui.create.BasicInfoFragment;

/**
 * Activity-result handlers of {@link BasicInfoFragment}; {@code kind} selects which one runs.
 */
public final class BasicInfoResultCallback implements ActivityResultCallback {

    public final int kind; public final BasicInfoFragment fragment;

    public BasicInfoResultCallback(BasicInfoFragment fragment,  int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Avatar results use tags 0 and 1, and role results use tag 3 and the default. The cast
        // must match the type the launcher's contract produces, or it throws ClassCastException.
        switch (kind) {

            case 0:
                BasicInfoFragment.onAvatarAlbumResult(fragment, (Uri) result);
                break;

            case 1:
                BasicInfoFragment.onAvatarCameraResult(fragment, (Bitmap) result);
                break;

            case 2:
                // Tag 2 is the only path that takes a full ActivityResult.
                BasicInfoFragment.onCropResult(fragment, (ActivityResult) result);
                break;

            case 3:
                BasicInfoFragment.onRoleAlbumResult(fragment, (Uri) result);
                break;

            default:
                BasicInfoFragment.onRoleCameraResult(fragment, (Bitmap) result);
                break;

        }
    }
}
