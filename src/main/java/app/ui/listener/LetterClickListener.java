package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.LetterActivity;

/**
 * Click listener for five LetterActivity buttons keyed by type. Ids 0 to 3 are explicit. Any
 * other value, not only 4, runs onCollectClick, so a wrong id becomes a collect action.
 */
public final class LetterClickListener implements View.OnClickListener {
    public final int type;
    public final LetterActivity activity;

    public LetterClickListener(LetterActivity letterActivity, int type) {
        this.type = type;
        this.activity = letterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LetterActivity.onCollectEmptyClick(this.activity, view);
                return;
            case 1:
                LetterActivity.onWalletClick(this.activity, view);
                return;
            case 2:
                LetterActivity.onLatestCardClick(this.activity, view);
                return;
            case 3:
                LetterActivity.onRechargeClick(this.activity, view);
                return;
            default:
                LetterActivity.onCollectClick(this.activity, view);
                return;
        }
    }
}
