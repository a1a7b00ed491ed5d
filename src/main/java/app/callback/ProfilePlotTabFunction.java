/*
 * Adapts seven ProfilePlotTabFragment callbacks to Kotlin's Function1, one per instance chosen by
 * the selector. invoke casts its single argument for the chosen callback and returns that
 * callback's result.
 */
package app.callback;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.PlotBrief;
import com.brilavio.echome.network.model.TagData;
import com.brilavio.echome.ui.main.ProfilePlotTabFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ProfilePlotTabFunction implements Function1 {

    // selects which fragment callback runs
    public final int which;

    public final ProfilePlotTabFragment fragment;

    public ProfilePlotTabFunction(ProfilePlotTabFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 takes a ViewGroup, 2 a List, 3 a TagData, 5 a PlotBrief, and 1, 4 and the default a
        // String. Every selector outside 0 to 5 translates a story theme, and a wrong argument
        // type throws ClassCastException.
        switch (this.which) {
            case 0:
                return ProfilePlotTabFragment.createPlotHolder(this.fragment, (ViewGroup) obj);
            case 1:
                return ProfilePlotTabFragment.translateEraBackground(this.fragment, (String) obj);
            case 2:
                return ProfilePlotTabFragment.submitPlots(this.fragment, (List) obj);
            case 3:
                return ProfilePlotTabFragment.applyTagData(this.fragment, (TagData) obj);
            case 4:
                return ProfilePlotTabFragment.dismissMorePopup(this.fragment, (String) obj);
            case 5:
                return ProfilePlotTabFragment.openPlotDetail(this.fragment, (PlotBrief) obj);
            default:
                return ProfilePlotTabFragment.translateStoryTheme(this.fragment, (String) obj);
        }
    }
}
