/*
 * Three-argument Kotlin callback that binds a TagItem at a position into a ChipVH through the plot
 * filter sheet's sort, theme or era binder, selected by action, and returns whatever the binder
 * returns.
 */
package app.listener;

import com.brilavio.echome.network.model.TagItem;
import com.brilavio.echome.ui.dialog.ChipVH;
import com.brilavio.echome.ui.dialog.PlotFilterBottomSheetFragment;

import kotlin.jvm.functions.Function3;

public final class PlotFilterChipCallback implements Function3 {
    public final PlotFilterBottomSheetFragment fragment;
    public final int action;

    public PlotFilterChipCallback(PlotFilterBottomSheetFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        switch (action) {
            case 0:
                // p3 is unboxed, so a null or non-Integer position throws before binding.
                return PlotFilterBottomSheetFragment.bindSortHolder(fragment, (ChipVH) p1, (TagItem) p2, (int) p3);
            case 1:
                return PlotFilterBottomSheetFragment.bindThemeHolder(fragment, (ChipVH) p1, (TagItem) p2, (int) p3);
            // Any code other than 0 or 1 binds as era.
            default:
                return PlotFilterBottomSheetFragment.bindEraHolder(fragment, (ChipVH) p1, (TagItem) p2, (int) p3);
        }
    }
}
