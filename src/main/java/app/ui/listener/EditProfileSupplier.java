package app.ui.listener;

import com.brilavio.echome.ui.EditProfileActivity;

import kotlin.jvm.functions.Function0;

/**
 * Each call to invoke asks the host afresh. Action 0 returns the first value; any other code
 * returns the second.
 */
public final class EditProfileSupplier implements Function0 {
    public final int action;
    public final EditProfileActivity host;

    public EditProfileSupplier(EditProfileActivity editProfileActivity, int i) {
        this.action = i;
        this.host = editProfileActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return EditProfileActivity.getFirstValue(this.host);
            default:
                return EditProfileActivity.getSecondValue(this.host);
        }
    }
}
