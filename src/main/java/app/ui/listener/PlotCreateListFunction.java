/*
 * Reports a picked era or theme string to PlotCreateActivity, together with a list captured at
 * construction. Type 0 goes to onEraPicked, and any other type goes to onThemePicked.
 */
package app.ui.listener;

import com.brilavio.echome.ui.PlotCreateActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PlotCreateListFunction implements Function1 {
    public final int type;
    /**
     * Held by reference and handed unchanged to the handler on every invoke.
     */
    public final List list;
    public final PlotCreateActivity activity;

    public PlotCreateListFunction(PlotCreateActivity plotCreateActivity, List list, int type) {
        this.type = type;
        this.activity = plotCreateActivity;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return PlotCreateActivity.onEraPicked(this.activity, this.list, (String) obj);
            default:
                return PlotCreateActivity.onThemePicked(this.activity, this.list, (String) obj);
        }
    }
}
