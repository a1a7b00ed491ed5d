/*
 * Packages one of two GiftShopActivity static actions as a Runnable, so either can be posted or
 * scheduled and later run against the stored activity.
 */
package app.ui.listener;

import com.brilavio.echome.ui.GiftShopActivity;

public final class GiftShopRunnable implements Runnable {
    public final int type;
    public final GiftShopActivity activity;

    public GiftShopRunnable(GiftShopActivity giftShopActivity, int type) {
        this.type = type;
        this.activity = giftShopActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 runs runPendingAction, and any other value runs runPendingUpdate.
        switch (this.type) {
            case 0:
                GiftShopActivity.runPendingAction(this.activity);
                return;
            default:
                GiftShopActivity.runPendingUpdate(this.activity);
                return;
        }
    }
}
