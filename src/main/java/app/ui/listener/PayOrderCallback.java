/*
 * Adapts the payment order screen's handlers to a Kotlin Function1: the action code picks the
 * handler, the argument is cast to its parameter type, and the handler's result is returned. Codes
 * 2 and 3 both take a String but reach different handlers, so the code, not the argument, decides
 * which text is meant.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.WalletOrderData;
import com.brilavio.echome.network.model.WalletPaymentCreateData;
import com.brilavio.echome.ui.PayOrderActivity;

import kotlin.jvm.functions.Function1;

public final class PayOrderCallback implements Function1 {
    public final int action;
    public final PayOrderActivity host;

    public PayOrderCallback(PayOrderActivity payOrderActivity, int i) {
        this.action = i;
        this.host = payOrderActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return PayOrderActivity.onPaymentCreated(this.host, (WalletPaymentCreateData) obj);
            case 1:
                return PayOrderActivity.onFlagChanged(this.host, (Boolean) obj);
            case 2:
                return PayOrderActivity.onFirstText(this.host, (String) obj);
            case 3:
                return PayOrderActivity.onSecondText(this.host, (String) obj);
            default:
                return PayOrderActivity.onOrderLoaded(this.host, (WalletOrderData) obj);
        }
    }
}
