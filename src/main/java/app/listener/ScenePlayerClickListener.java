/*
 * Single click listener for the scene player profile confirm dialog. Action codes 0 to 7 map onto
 * the row and edit handlers for name, personality, birthday, gender and sex role, and any other
 * code maps onto submit. Each instance is fixed to one handler, since both fields are final.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.ScenePlayerProfileConfirmDialogFragment;

public final class ScenePlayerClickListener implements View.OnClickListener {
    public final ScenePlayerProfileConfirmDialogFragment fragment;
    public final int action;

    public ScenePlayerClickListener(ScenePlayerProfileConfirmDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Name, personality and birthday each have a row code and an edit code (0/1, 2/3, 4/5),
        // while gender and sex role have only the edit codes 6 and 7.
        switch (action) {
            case 0:
                ScenePlayerProfileConfirmDialogFragment.onNameRowClick(fragment, v);
                return;
            case 1:
                ScenePlayerProfileConfirmDialogFragment.onNameEditClick(fragment, v);
                return;
            case 2:
                ScenePlayerProfileConfirmDialogFragment.onPersonalityRowClick(fragment, v);
                return;
            case 3:
                ScenePlayerProfileConfirmDialogFragment.onPersonalityEditClick(fragment, v);
                return;
            case 4:
                ScenePlayerProfileConfirmDialogFragment.onBirthdayRowClick(fragment, v);
                return;
            case 5:
                ScenePlayerProfileConfirmDialogFragment.onBirthdayEditClick(fragment, v);
                return;
            case 6:
                ScenePlayerProfileConfirmDialogFragment.onGenderEditClick(fragment, v);
                return;
            case 7:
                ScenePlayerProfileConfirmDialogFragment.onSexRoleEditClick(fragment, v);
                return;
            // Codes such as 8 or -1 submit.
            default:
                ScenePlayerProfileConfirmDialogFragment.onSubmitClick(fragment, v);
                return;
        }
    }
}
