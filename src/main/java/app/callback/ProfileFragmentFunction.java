/*
 * Adapts three ProfileFragment callbacks to Kotlin's Function1. 0 binds a UserInfoData, 1 updates
 * the role tab from an Integer, and any other selector updates the plot tab from an Integer.
 */
package app.callback;

import com.brilavio.echome.network.model.UserInfoData;
import com.brilavio.echome.ui.main.ProfileFragment;

import kotlin.jvm.functions.Function1;

public final class ProfileFragmentFunction implements Function1 {

    // selects which fragment callback runs
    public final int which;

    public final ProfileFragment fragment;

    public ProfileFragmentFunction(ProfileFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The tab cases cast to the boxed Integer without unboxing, so a null argument reaches the
        // callback as null rather than throwing here.
        switch (this.which) {
            case 0:
                return ProfileFragment.bindUserInfo(this.fragment, (UserInfoData) obj);
            case 1:
                return ProfileFragment.updateRoleTab(this.fragment, (Integer) obj);
            default:
                return ProfileFragment.updatePlotTab(this.fragment, (Integer) obj);
        }
    }
}
