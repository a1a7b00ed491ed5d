/*
 * One-argument Kotlin callback that applies an edit result to a stored SceneSessionPlayerProfile
 * through the scene player profile dialog. Depending on action, it takes either a
 * SceneProfileSelectOption for gender and sex role or a String for name, birthday and personality,
 * and it returns the apply method's result.
 */
package app.listener;

import com.brilavio.echome.network.model.SceneSessionPlayerProfile;
import com.brilavio.echome.ui.dialog.ScenePlayerProfileConfirmDialogFragment;
import com.brilavio.echome.ui.dialog.SceneProfileSelectOption;

import kotlin.jvm.functions.Function1;

public final class ScenePlayerProfileCallback implements Function1 {
    public final ScenePlayerProfileConfirmDialogFragment fragment;
    public final SceneSessionPlayerProfile profile;
    public final int action;

    public ScenePlayerProfileCallback(ScenePlayerProfileConfirmDialogFragment fragment, SceneSessionPlayerProfile profile, int action) {
        this.fragment = fragment;
        this.profile = profile;
        this.action = action;
    }

    @Override
    public Object invoke(Object p1) {
        // Codes 0, 3 and 4 expect a SceneProfileSelectOption, while 1, 2 and the default expect a
        // String. A mismatched argument throws ClassCastException.
        switch (action) {
            case 0:
                return ScenePlayerProfileConfirmDialogFragment.applyGenderOption(fragment, profile, (SceneProfileSelectOption) p1);
            case 1:
                return ScenePlayerProfileConfirmDialogFragment.applyBirthdayEdit(fragment, profile, (String) p1);
            case 2:
                return ScenePlayerProfileConfirmDialogFragment.applyPersonalityEdit(fragment, profile, (String) p1);
            case 3:
                return ScenePlayerProfileConfirmDialogFragment.applySexRoleOption(fragment, profile, (SceneProfileSelectOption) p1);
            case 4:
                return ScenePlayerProfileConfirmDialogFragment.applySexRoleSelection(fragment, profile, (SceneProfileSelectOption) p1);
            // Any code other than 0 to 4 applies a name edit.
            default:
                return ScenePlayerProfileConfirmDialogFragment.applyNameEdit(fragment, profile, (String) p1);
        }
    }
}
