package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.HelpActivity;

/**
 * Click listener for HelpActivity. Type 0 calls shareTransaction and any other value calls
 * shareStickerPack, each with the activity and the clicked view.
 */
public final class HelpClickListener implements View.OnClickListener {
    public final int type;
    public final HelpActivity activity;

    public HelpClickListener(HelpActivity helpActivity, int i) {
        this.type = i;
        this.activity = helpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HelpActivity.shareTransaction(this.activity, view);
                return;
            default:
                HelpActivity.shareStickerPack(this.activity, view);
                return;
        }
    }
}
