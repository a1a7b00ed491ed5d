/*
 * Sends a click on the pay order screen to one of three PayOrderActivity handlers, picked by the
 * code given at construction, with the activity and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.PayOrderActivity;

public final class PayOrderClickListener implements View.OnClickListener {
    public final int type;
    public final PayOrderActivity activity;

    public PayOrderClickListener(PayOrderActivity payOrderActivity, int i) {
        this.type = i;
        this.activity = payOrderActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 reach the first two handlers; 2 and any other value reach the third.
        switch (this.type) {
            case 0:
                PayOrderActivity.setupListeners$lambda$0(this.activity, view);
                return;
            case 1:
                PayOrderActivity.setupListeners$lambda$1(this.activity, view);
                return;
            default:
                PayOrderActivity.setupListeners$lambda$2(this.activity, view);
                return;
        }
    }
}
