/*
 * Supplies the tag or role adapter of the plot detail screen as a Kotlin Function0, calling the
 * activity's static factory only when invoked.
 */
package app.ui.listener;

import com.brilavio.echome.ui.PlotDetailActivity;

import kotlin.jvm.functions.Function0;

/** Supplies a value from the PlotDetailActivity factory chosen by {@code kind}. */
public final class PlotDetailSupplier implements Function0 {
    /**
     * Kind 0 selects the tag adapter factory, and every other value selects the role adapter
     * factory.
     */
    public final int kind;
    public final PlotDetailActivity activity;

    public PlotDetailSupplier(PlotDetailActivity plotDetailActivity, int kind) {
        this.kind = kind;
        this.activity = plotDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invoke calls the factory again, so any once-only behaviour must come from the
        // caller.
        switch (this.kind) {
            case 0:
                return PlotDetailActivity.createTagAdapter(this.activity);
            default:
                return PlotDetailActivity.createRoleAdapter(this.activity);
        }
    }
}
