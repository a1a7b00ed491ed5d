/*
 * One-argument Kotlin factory for the plot filter sheet. Given a parent ViewGroup, it returns the
 * sort, theme or era holder that the sheet creates, chosen by action 0, 1 or any other value.
 */
package app.listener;

import android.view.ViewGroup;

import com.brilavio.echome.ui.dialog.PlotFilterBottomSheetFragment;

import kotlin.jvm.functions.Function1;

public final class PlotFilterCallback implements Function1 {
    public final PlotFilterBottomSheetFragment fragment;
    public final int action;

    public PlotFilterCallback(PlotFilterBottomSheetFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public Object invoke(Object p1) {
        switch (action) {
            case 0:
                // Codes 0 and 1 here match the sort and theme binders in PlotFilterChipCallback.
                return PlotFilterBottomSheetFragment.createSortHolder(fragment, (ViewGroup) p1);
            case 1:
                return PlotFilterBottomSheetFragment.createThemeHolder(fragment, (ViewGroup) p1);
            default:
                return PlotFilterBottomSheetFragment.createEraHolder(fragment, (ViewGroup) p1);
        }
    }
}
