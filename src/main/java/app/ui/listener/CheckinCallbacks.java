/*
 * Turns three check-in screen handlers into one-argument functions, returning each handler's
 * result unchanged. Kind 0 takes the weekly status, 1 the claim result, and any other kind a claim
 * error message string.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.CheckinWeekStatus;
import com.brilavio.echome.network.model.DailyCheckinClaimResult;
import com.brilavio.echome.ui.CheckinActivity;

import kotlin.jvm.functions.Function1;

public final class CheckinCallbacks implements Function1 {
    public final int kind;
    public final CheckinActivity activity;

    public CheckinCallbacks(CheckinActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke(Object value) {
        switch (kind) {
            case 0: return CheckinActivity.onWeekStatusChanged(activity, (CheckinWeekStatus) value);
            case 1: return CheckinActivity.onClaimResult(activity, (DailyCheckinClaimResult) value);
            default: return CheckinActivity.onClaimError(activity, (String) value);
        }
    }
}
