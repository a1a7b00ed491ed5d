package app.ui.listener;

import com.brilavio.echome.ui.EditProfileActivity;

import kotlin.jvm.functions.Function0;

/**
 * Each call to invoke asks the host afresh. Action 0 launches the album picker; any other code
 * launches the camera picker.
 */
public final class EditProfileSupplier implements Function0 {
    public final int action;
    public final EditProfileActivity host;

    public EditProfileSupplier(EditProfileActivity editProfileActivity, int action) {
        this.action = action;
        this.host = editProfileActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return EditProfileActivity.launchAlbumPicker(this.host);
            default:
                return EditProfileActivity.launchCameraPicker(this.host);
        }
    }
}
