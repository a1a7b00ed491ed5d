/*
 * Deferred zero-argument action for the role theater sheet's plot tabs. It captures a fragment and
 * an item at construction and runs the chosen tab action when invoked. The fields are held as
 * Fragment and Object, so their real types are checked only by the casts in invoke.
 */
package com.brilavio.echome.ui.dialog;

import androidx.fragment.app.Fragment;

import com.brilavio.echome.network.model.PlotBrief;
import com.brilavio.echome.network.model.SceneSessionBrief;

import kotlin.jvm.functions.Function0;

public final class PlotTabLoader implements Function0 {
    // Selects which action invoke() dispatches to; also decides the types of fragment and item.
    public final int caseIndex;
    public final Fragment fragment;
    public final Object item;

    public PlotTabLoader(Fragment fragment, Object item, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Indices 0 and 1 both expect a SelectPlotTabFragment with a PlotBrief, selecting
                // or opening it. Any other index expects a PlayedPlotTabFragment with a
                // SceneSessionBrief to resume.
                return RoleTheaterBottomSheetFragment.SelectPlotTabFragment.selectPlot((RoleTheaterBottomSheetFragment.SelectPlotTabFragment) this.fragment, (PlotBrief) this.item);
            case 1:
                return RoleTheaterBottomSheetFragment.SelectPlotTabFragment.openPlot((RoleTheaterBottomSheetFragment.SelectPlotTabFragment) this.fragment, (PlotBrief) this.item);
            default:
                return RoleTheaterBottomSheetFragment.PlayedPlotTabFragment.resumeSession((RoleTheaterBottomSheetFragment.PlayedPlotTabFragment) this.fragment, (SceneSessionBrief) this.item);
        }
    }
}
