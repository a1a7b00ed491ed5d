/*
 * Dispatches clicks on the profile editing screen to nine static handlers on the host, chosen by a
 * fixed action code. Codes 0 to 2 cover the avatar, the birthday row and the birthday edit, codes
 * 3 to 6 the four gender choices, code 7 the philosophy school picker, and the rest saving. Each
 * handler gets the host and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.EditProfileActivity;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int action;
    public final EditProfileActivity host;

    public EditProfileClickListener(EditProfileActivity editProfileActivity, int action) {
        this.action = action;
        this.host = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EditProfileActivity.onAvatarClick(this.host, view);
                return;
            case 1:
                EditProfileActivity.onBirthdayRowClick(this.host, view);
                return;
            case 2:
                EditProfileActivity.onEditBirthdayClick(this.host, view);
                return;
            // Codes 3 to 6 are the gender options and run separate handlers, so each option needs
            // its own listener instance built with its code.
            case 3:
                EditProfileActivity.onFemaleClick(this.host, view);
                return;
            case 4:
                EditProfileActivity.onMaleClick(this.host, view);
                return;
            case 5:
                EditProfileActivity.onNeutralClick(this.host, view);
                return;
            case 6:
                EditProfileActivity.onSecretClick(this.host, view);
                return;
            case 7:
                EditProfileActivity.onPhilosophySchoolClick(this.host, view);
                return;
            // Action 8 and every other code outside 0 to 7 reach the save handler, so new
            // handlers need their own case above this one.
            default:
                EditProfileActivity.onSaveClick(this.host, view);
                return;
        }
    }
}
