/*
 * One-argument Kotlin callback for the sticker package detail sheet. Action 0 binds a
 * StickerPackageDetailData, action 1 submits a raw List, and any other code passes a Boolean added
 * state, each returning the sheet method's result.
 */
package app.listener;

import com.brilavio.echome.network.model.StickerPackageDetailData;
import com.brilavio.echome.ui.dialog.StickerPackageDetailBottomSheetFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StickerPackageDetailCallback implements Function1 {
    public final StickerPackageDetailBottomSheetFragment fragment;
    public final int action;

    public StickerPackageDetailCallback(StickerPackageDetailBottomSheetFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public Object invoke(Object p1) {
        switch (action) {
            case 0:
                return StickerPackageDetailBottomSheetFragment.bindDetail(fragment, (StickerPackageDetailData) p1);
            case 1:
                return StickerPackageDetailBottomSheetFragment.submitStickers(fragment, (List) p1);
            default:
                // The argument is cast rather than unboxed, so a null Boolean reaches the handler
                // as null instead of throwing here.
                return StickerPackageDetailBottomSheetFragment.onAddedChanged(fragment, (Boolean) p1);
        }
    }
}
