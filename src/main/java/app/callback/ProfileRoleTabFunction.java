/*
 * Adapts four ProfileRoleTabFragment callbacks to Kotlin's Function1, selected per instance by the
 * int given at construction. invoke casts the argument for that callback and returns its result.
 */
package app.callback;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.TagData;
import com.brilavio.echome.ui.main.ProfileRoleTabFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ProfileRoleTabFunction implements Function1 {

    // selects which fragment callback runs
    public final int which;

    public final ProfileRoleTabFragment fragment;

    public ProfileRoleTabFunction(ProfileRoleTabFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 takes a List, 1 a TagData, 2 a ViewGroup and the default a String, so any selector
        // other than 0 to 2 translates a feature label. Passing another type throws
        // ClassCastException.
        switch (this.which) {
            case 0:
                return ProfileRoleTabFragment.showCharacters(this.fragment, (List) obj);
            case 1:
                return ProfileRoleTabFragment.applyFeatureTypes(this.fragment, (TagData) obj);
            case 2:
                return ProfileRoleTabFragment.createCardHolder(this.fragment, (ViewGroup) obj);
            default:
                return ProfileRoleTabFragment.translateFeatureLabel(this.fragment, (String) obj);
        }
    }
}
