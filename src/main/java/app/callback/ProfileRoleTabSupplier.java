/*
 * Exposes two ProfileRoleTabFragment actions as Kotlin Function0 on the stored fragment. 0 creates
 * the view model and any other selector opens character creation; the action's result is returned
 * as Object.
 */
package app.callback;

import com.brilavio.echome.ui.main.ProfileRoleTabFragment;

import kotlin.jvm.functions.Function0;

public final class ProfileRoleTabSupplier implements Function0 {

    // selects which supplier runs
    public final int which;

    public final ProfileRoleTabFragment fragment;

    public ProfileRoleTabSupplier(ProfileRoleTabFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return ProfileRoleTabFragment.createViewModel(this.fragment);
            default:
                return ProfileRoleTabFragment.openCharacterCreate(this.fragment);
        }
    }
}
