/*
 * Forwards a click on the sticker package detail sheet to its close handler for action 0, and to
 * its action button handler for any other code, together with the sheet and the clicked view.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.StickerPackageDetailBottomSheetFragment;

public final class StickerPackageDetailClickListener implements View.OnClickListener {
    public final StickerPackageDetailBottomSheetFragment fragment;
    public final int action;

    public StickerPackageDetailClickListener(StickerPackageDetailBottomSheetFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                StickerPackageDetailBottomSheetFragment.onCloseClick(fragment, v);
                return;
            default:
                StickerPackageDetailBottomSheetFragment.onActionButtonClick(fragment, v);
                return;
        }
    }
}
