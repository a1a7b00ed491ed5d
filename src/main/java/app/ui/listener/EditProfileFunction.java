/*
 * Forwards EditProfileActivity callbacks through a single Kotlin Function1: loaded user info, save
 * result, uploaded avatar address, picked schools list, and camera or album permission results.
 * The code chosen at construction decides both the cast applied to the argument and which handler
 * runs, and the handler's return value is passed back.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.UserInfoData;
import com.brilavio.echome.ui.EditProfileActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EditProfileFunction implements Function1 {
    public final int type;
    public final EditProfileActivity activity;

    public EditProfileFunction(EditProfileActivity editProfileActivity, int type) {
        this.type = type;
        this.activity = editProfileActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Code 4 and the default case unbox the argument, so a null Boolean there throws
        // NullPointerException, while codes 0 to 3 hand nulls through to the handler.
        switch (this.type) {
            case 0:
                return EditProfileActivity.loadData$lambda$0(this.activity, (UserInfoData) obj);
            case 1:
                return EditProfileActivity.saveProfile$lambda$9(this.activity, (Boolean) obj);
            case 2:
                return EditProfileActivity.onAvatarUploaded$lambda$11(this.activity, (String) obj);
            case 3:
                return EditProfileActivity.onPhilosophySchoolsPicked$lambda$13(this.activity, (List) obj);
            case 4:
                return EditProfileActivity.onCameraPermissionResult$lambda$3(this.activity, ((Boolean) obj).booleanValue());
            default:
                return EditProfileActivity.onAlbumPermissionResult$lambda$6(this.activity, ((Boolean) obj).booleanValue());
        }
    }
}
