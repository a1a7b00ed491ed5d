/*
 * Adapts two GiftShopActivity handlers to a Kotlin one-argument function. Type 0 takes a
 * GiftShopState, every other value takes a Gift, and the handler's return value is returned as is.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.Gift;
import com.brilavio.echome.ui.GiftShopActivity;
import com.brilavio.echome.ui.viewmodel.GiftShopState;

import kotlin.jvm.functions.Function1;

public final class GiftShopCallback implements Function1 {
    public final int type;
    public final GiftShopActivity activity;

    public GiftShopCallback(GiftShopActivity giftShopActivity, int type) {
        this.type = type;
        this.activity = giftShopActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast before the call, so a value of the wrong class fails with
        // ClassCastException here rather than inside the handler.
        switch (this.type) {
            case 0:
                return GiftShopActivity.onStateChanged(this.activity, (GiftShopState) obj);
            default:
                return GiftShopActivity.onGiftItem(this.activity, (Gift) obj);
        }
    }
}
