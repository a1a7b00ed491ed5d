package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.StickerPackageDetailActivity;

/**
 * Action 0 runs the back handler and every other code the add/remove handler. The host is fixed when the
 * listener is built.
 */
public final class StickerPackageDetailClickListener implements View.OnClickListener {
    public final int action;
    public final StickerPackageDetailActivity host;

    public StickerPackageDetailClickListener(StickerPackageDetailActivity stickerPackageDetailActivity, int action) {
        this.action = action;
        this.host = stickerPackageDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StickerPackageDetailActivity.onBackClick(this.host, view);
                return;
            default:
                StickerPackageDetailActivity.onAddRemoveClick(this.host, view);
                return;
        }
    }
}
