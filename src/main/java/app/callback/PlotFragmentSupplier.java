/*
 * Offers two PlotFragment view-model factories as Kotlin Function0, both called on the stored
 * fragment. Selector 0 calls createViewModel and every other value calls createMainViewModel.
 */
package app.callback;

import com.brilavio.echome.ui.main.PlotFragment;

import kotlin.jvm.functions.Function0;

public final class PlotFragmentSupplier implements Function0 {

    // selects which supplier runs
    public final int which;

    public final PlotFragment fragment;

    public PlotFragmentSupplier(PlotFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return PlotFragment.createViewModel(this.fragment);
            default:
                return PlotFragment.createMainViewModel(this.fragment);
        }
    }
}
