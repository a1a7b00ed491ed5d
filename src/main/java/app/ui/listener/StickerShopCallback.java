/*
 * Turns four StickerShopActivity handlers into Kotlin one-argument functions, chosen by type. They
 * take a loaded List, two Integer values and a clicked StickerPackageListItem, and whatever the
 * handler returns is returned.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.StickerPackageListItem;
import com.brilavio.echome.ui.StickerShopActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StickerShopCallback implements Function1 {
    public final int type;
    public final StickerShopActivity activity;

    public StickerShopCallback(StickerShopActivity stickerShopActivity, int type) {
        this.type = type;
        this.activity = stickerShopActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases 1 and 2 both take an Integer. Swapping their type values would send the value to
        // onPackageLimitUpdated instead of onAddedCountUpdated, or the reverse, with no cast
        // error.
        switch (this.type) {
            case 0:
                return StickerShopActivity.onListLoaded(this.activity, (List) obj);
            case 1:
                return StickerShopActivity.onAddedCountUpdated(this.activity, (Integer) obj);
            case 2:
                return StickerShopActivity.onPackageLimitUpdated(this.activity, (Integer) obj);
            default:
                return StickerShopActivity.onPackageItemClick(this.activity, (StickerPackageListItem) obj);
        }
    }
}
