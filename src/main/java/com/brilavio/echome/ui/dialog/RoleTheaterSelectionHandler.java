/*
 * Adapts the role theater sheet's two row bindings, for played plots and theater plots, to a
 * three-argument Kotlin function without capturing any fragment.
 */
package com.brilavio.echome.ui.dialog;

import kotlin.jvm.functions.Function3;

public final class RoleTheaterSelectionHandler implements Function3 {
    // Selects which binding invoke() dispatches to.
    public final int caseIndex;

    public RoleTheaterSelectionHandler(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseIndex) {
            case 0:
                return RoleTheaterBottomSheetFragment.bindPlayedPlot((PlayedPlotVH) obj, (PlayedPlotItem) obj2, (Integer) obj3);
            // Any index other than 0 binds a theater plot row, so passing a played-plot holder
            // here throws ClassCastException.
            default:
                return RoleTheaterBottomSheetFragment.bindTheaterPlot((PlotVH) obj, (RoleTheaterItem) obj2, (Integer) obj3);
        }
    }
}
