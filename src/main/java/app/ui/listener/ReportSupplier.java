package app.ui.listener;

import com.brilavio.echome.ui.ReportActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one of three host values on each invoke. Action 0 and 1 pick the first two, and any
 * other code the third.
 */
public final class ReportSupplier implements Function0 {
    public final int action;
    public final ReportActivity host;

    public ReportSupplier(ReportActivity reportActivity, int i) {
        this.action = i;
        this.host = reportActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return ReportActivity.getFirstValue(this.host);
            case 1:
                return ReportActivity.getSecondValue(this.host);
            default:
                return ReportActivity.getThirdValue(this.host);
        }
    }
}
