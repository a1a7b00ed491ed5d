/*
 * Serves as a Kotlin Function1 for the gift cabinet screen. Code 0 passes the argument to the
 * summary-item handler and any other code to the state handler, and that handler's result is
 * returned.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.GiftSummaryItem;
import com.brilavio.echome.ui.GiftCabinetActivity;
import com.brilavio.echome.ui.viewmodel.GiftCabinetState;

import kotlin.jvm.functions.Function1;

public final class GiftCabinetCallback implements Function1 {
    public final int action;
    public final GiftCabinetActivity host;

    public GiftCabinetCallback(GiftCabinetActivity giftCabinetActivity, int action) {
        this.action = action;
        this.host = giftCabinetActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return GiftCabinetActivity.onSummaryItem(this.host, (GiftSummaryItem) obj);
            // Any non-zero code, negative ones included, lands here.
            default:
                return GiftCabinetActivity.onStateChanged(this.host, (GiftCabinetState) obj);
        }
    }
}
