/*
 * Serves as the single Function1 adapter for the plot detail activity. It covers results of data
 * loads, a click on a role, and creation of three holder types from a parent ViewGroup. The
 * activity and kind are fixed at construction, and invoke casts its argument per kind and returns
 * the handler's result.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.CharacterBrief;
import com.brilavio.echome.network.model.CreateSessionData;
import com.brilavio.echome.network.model.ScenerioDetailData;
import com.brilavio.echome.network.model.TagData;
import com.brilavio.echome.ui.PlotDetailActivity;

import kotlin.jvm.functions.Function1;

/** Forwards a value to the PlotDetailActivity handler chosen by {@code kind}. */
public final class PlotDetailFunction implements Function1 {
    public final PlotDetailActivity activity;
    /**
     * Values 0 to 8 select explicit handlers, and any other value routes to onDetailLoaded, so a
     * mistyped kind casts the argument to ScenerioDetailData.
     */
    public final int kind;

    public PlotDetailFunction(PlotDetailActivity plotDetailActivity, int kind) {
        this.kind = kind;
        this.activity = plotDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return PlotDetailActivity.onTagsLoaded(this.activity, (TagData) value);
            case 1:
                // Kinds 1 and 3 both take a String, so swapping them hands the wrong text to a
                // handler without any cast error.
                return PlotDetailActivity.onSessionIdReady(this.activity, (String) value);
            case 2:
                return PlotDetailActivity.onSessionCreated(this.activity, (CreateSessionData) value);
            case 3:
                return PlotDetailActivity.onShareUrlLoaded(this.activity, (String) value);
            case 4:
                // The deleteOk flag stays boxed, so null passes through.
                return PlotDetailActivity.onDeleteResult(this.activity, (Boolean) value);
            case 5:
                return PlotDetailActivity.onRoleClick(this.activity, (CharacterBrief) value);
            case 6:
                // Kinds 6 to 8 each take the parent ViewGroup and return whatever holder that
                // handler creates.
                return PlotDetailActivity.createTagHolder(this.activity, (ViewGroup) value);
            case 7:
                return PlotDetailActivity.createRoleHolder(this.activity, (ViewGroup) value);
            case 8:
                return PlotDetailActivity.createChapterHolder(this.activity, (ViewGroup) value);
            default:
                return PlotDetailActivity.onDetailLoaded(this.activity, (ScenerioDetailData) value);
        }
    }
}
