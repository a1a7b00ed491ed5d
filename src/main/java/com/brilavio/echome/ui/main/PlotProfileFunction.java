/*
 * Adapts ProfilePlotTabFragment.bindItem to a three-argument Kotlin function, casting its
 * arguments to holder, plot brief and boxed position before the call.
 */
package com.brilavio.echome.ui.main;

import com.brilavio.echome.network.model.PlotBrief;

import kotlin.jvm.functions.Function3;

public final class PlotProfileFunction implements Function3 {
    @Override
    public final Object invoke(Object vh, Object brief, Object position) {
        return ProfilePlotTabFragment.bindItem((ProfilePlotVH) vh, (PlotBrief) brief, (Integer) position);
    }
}
