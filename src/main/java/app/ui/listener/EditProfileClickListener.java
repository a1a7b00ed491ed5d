package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.EditProfileActivity;

/**
 * Nine click handlers on the profile screen share this class. The action code is fixed at
 * construction and decides which one a click runs.
 */
public final class EditProfileClickListener implements View.OnClickListener {
    public final int action;
    public final EditProfileActivity host;

    public EditProfileClickListener(EditProfileActivity editProfileActivity, int i) {
        this.action = i;
        this.host = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EditProfileActivity.onFirstClick(this.host, view);
                return;
            case 1:
                EditProfileActivity.onSecondClick(this.host, view);
                return;
            case 2:
                EditProfileActivity.onThirdClick(this.host, view);
                return;
            case 3:
                EditProfileActivity.onFourthClick(this.host, view);
                return;
            case 4:
                EditProfileActivity.onFifthClick(this.host, view);
                return;
            case 5:
                EditProfileActivity.onSixthClick(this.host, view);
                return;
            case 6:
                EditProfileActivity.onSeventhClick(this.host, view);
                return;
            case 7:
                EditProfileActivity.onEighthClick(this.host, view);
                return;
            // Action 8 and every other code outside 0 to 7 reach the ninth handler, so new
            // handlers need their own case above this one.
            default:
                EditProfileActivity.onNinthClick(this.host, view);
                return;
        }
    }
}
