/*
 * Routes a click on a support-call screen view to one of three static handlers on
 * CallSupportActivity. The integer code fixed at construction picks the handler, and the activity
 * and the clicked view are passed along.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.CallSupportActivity;

public final class CallSupportClickListener implements View.OnClickListener {
    public final int type;
    public final CallSupportActivity activity;

    public CallSupportClickListener(CallSupportActivity callSupportActivity, int type) {
        this.type = type;
        this.activity = callSupportActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 and 1 pick submit and paste-tip; every other value, such as 2 or -1, falls
        // through to the rule handler.
        switch (this.type) {
            case 0:
                CallSupportActivity.onSubmitClick(this.activity, view);
                return;
            case 1:
                CallSupportActivity.onLinkPasteTipClick(this.activity, view);
                return;
            default:
                CallSupportActivity.onRuleClick(this.activity, view);
                return;
        }
    }
}
