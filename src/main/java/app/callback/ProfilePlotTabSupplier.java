/*
 * Exposes two ProfilePlotTabFragment actions as Kotlin Function0 over the stored fragment.
 * Selector 0 opens plot creation and any other value creates the view model; invoke returns
 * whatever result the action gives.
 */
package app.callback;

import com.brilavio.echome.ui.main.ProfilePlotTabFragment;

import kotlin.jvm.functions.Function0;

public final class ProfilePlotTabSupplier implements Function0 {

    // selects which supplier runs
    public final int which;

    public final ProfilePlotTabFragment fragment;

    public ProfilePlotTabSupplier(ProfilePlotTabFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return ProfilePlotTabFragment.openCreatePlot(this.fragment);
            default:
                return ProfilePlotTabFragment.createViewModel(this.fragment);
        }
    }
}
