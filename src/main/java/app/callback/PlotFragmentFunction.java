/*
 * Adapts eleven static PlotFragment callbacks to Kotlin's Function1. Each instance is bound to one
 * callback by its selector, and invoke casts its argument to what that callback takes and returns
 * the callback's result. The callbacks fall into holder factories taking a ViewGroup, label
 * mappers taking a String, loaders taking a List, and one detail opener taking a
 * ScenerioDetailData.
 */
package app.callback;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.ScenerioDetailData;
import com.brilavio.echome.ui.main.PlotFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PlotFragmentFunction implements Function1 {

    // selects which fragment callback runs
    public final int which;

    public final PlotFragment fragment;

    public PlotFragmentFunction(PlotFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 and the default take a ViewGroup, 1 a ScenerioDetailData, 2, 3 and 9 a String, and 4
        // to 8 a List. Any selector above 9 or below 0 reaches the card-holder factory.
        switch (this.which) {
            case 0:
                return PlotFragment.createTagHolder(this.fragment, (ViewGroup) obj);
            case 1:
                return PlotFragment.openPlotDetail(this.fragment, (ScenerioDetailData) obj);
            case 2:
                return PlotFragment.mapStoryThemeLabel(this.fragment, (String) obj);
            case 3:
                return PlotFragment.mapEraLabel(this.fragment, (String) obj);
            case 4:
                return PlotFragment.onTagsLoaded(this.fragment, (List) obj);
            case 5:
                return PlotFragment.onBannersLoaded(this.fragment, (List) obj);
            case 6:
                return PlotFragment.onCardsLoaded(this.fragment, (List) obj);
            case 7:
                return PlotFragment.onThemesLoaded(this.fragment, (List) obj);
            case 8:
                return PlotFragment.onErasLoaded(this.fragment, (List) obj);
            case 9:
                return PlotFragment.mapTagLabel(this.fragment, (String) obj);
            default:
                return PlotFragment.createCardHolder(this.fragment, (ViewGroup) obj);
        }
    }
}
