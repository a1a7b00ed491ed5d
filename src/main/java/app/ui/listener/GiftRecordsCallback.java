/*
 * Bridges a Kotlin Function1 to the gift records screen. Code 0 sends the argument, cast to
 * GiftRecordsState, to the state handler, and any other code sends it as a GiftRecordItem to the
 * record handler; whatever that handler returns is returned.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.GiftRecordItem;
import com.brilavio.echome.ui.GiftRecordsActivity;
import com.brilavio.echome.ui.viewmodel.GiftRecordsState;

import kotlin.jvm.functions.Function1;

public final class GiftRecordsCallback implements Function1 {
    public final int action;
    public final GiftRecordsActivity host;

    public GiftRecordsCallback(GiftRecordsActivity giftRecordsActivity, int action) {
        this.action = action;
        this.host = giftRecordsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return GiftRecordsActivity.onStateChanged(this.host, (GiftRecordsState) obj);
            default:
                return GiftRecordsActivity.onRecordItem(this.host, (GiftRecordItem) obj);
        }
    }
}
