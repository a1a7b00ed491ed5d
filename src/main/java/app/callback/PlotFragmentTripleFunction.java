/*
 * Adapts three PlotFragment callbacks to Kotlin's Function3, chosen by the selector fixed at
 * construction. 0 binds a plot card, 1 handles a confirmed filter of three TagItems, and any other
 * value binds a tag holder.
 */
package app.callback;

import com.brilavio.echome.network.model.PlotBrief;
import com.brilavio.echome.network.model.TagItem;
import com.brilavio.echome.ui.main.SquarePlotCardVH;
import com.brilavio.echome.ui.main.PlotFragment;
import com.brilavio.echome.ui.main.TagVH;

import kotlin.jvm.functions.Function3;

public final class PlotFragmentTripleFunction implements Function3 {

    // selects which fragment callback runs
    public final int which;

    public final PlotFragment fragment;

    public PlotFragmentTripleFunction(PlotFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only 0 and the default unbox the third argument with intValue, so a null there throws
        // NullPointerException. Case 1 casts all three arguments to TagItem, which passes a null
        // through unchanged.
        switch (this.which) {
            case 0:
                return PlotFragment.bindCard(this.fragment, (SquarePlotCardVH) obj, (PlotBrief) obj2, ((Integer) obj3).intValue());
            case 1:
                return PlotFragment.onFilterConfirmed(this.fragment, (TagItem) obj, (TagItem) obj2, (TagItem) obj3);
            default:
                return PlotFragment.bindTagHolder(this.fragment, (TagVH) obj, (TagItem) obj2, ((Integer) obj3).intValue());
        }
    }
}
