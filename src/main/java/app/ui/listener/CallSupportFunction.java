/*
 * Adapts CallSupportActivity callbacks to a Kotlin one-argument function: invoke casts its
 * argument to the type the chosen handler expects and returns that handler's result unchanged.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.CallSubmissionStatusData;
import com.brilavio.echome.ui.CallSupportActivity;

import kotlin.jvm.functions.Function1;

public final class CallSupportFunction implements Function1 {
    public final int type;
    public final CallSupportActivity activity;

    public CallSupportFunction(CallSupportActivity callSupportActivity, int type) {
        this.type = type;
        this.activity = callSupportActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The code picks both the handler and the cast: 0 takes CallSubmissionStatusData, 1 and 2
        // take Long, any other value takes String; an argument of the wrong type throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                return CallSupportActivity.render(this.activity, (CallSubmissionStatusData) obj);
            case 1:
                return CallSupportActivity.onSubmitSucceeded(this.activity, (Long) obj);
            case 2:
                return CallSupportActivity.onRewardClaimed(this.activity, (Long) obj);
            default:
                return CallSupportActivity.onLinkTextChanged(this.activity, (String) obj);
        }
    }
}
