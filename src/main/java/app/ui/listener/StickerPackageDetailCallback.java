/*
 * Routes values to the sticker package detail screen through one Kotlin Function1: code 0 passes
 * loaded package details, code 1 a sticker list, and any other code a Boolean for the added state.
 * The argument is cast to the handler's parameter type and the handler's result is returned.
 */
package app.ui.listener;

import com.brilavio.echome.network.model.StickerPackageDetailData;
import com.brilavio.echome.ui.StickerPackageDetailActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StickerPackageDetailCallback implements Function1 {
    public final int action;
    public final StickerPackageDetailActivity host;

    public StickerPackageDetailCallback(StickerPackageDetailActivity stickerPackageDetailActivity, int action) {
        this.action = action;
        this.host = stickerPackageDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return StickerPackageDetailActivity.onDetailLoaded(this.host, (StickerPackageDetailData) obj);
            case 1:
                return StickerPackageDetailActivity.onStickersChanged(this.host, (List) obj);
            default:
                return StickerPackageDetailActivity.onAddedChanged(this.host, (Boolean) obj);
        }
    }
}
