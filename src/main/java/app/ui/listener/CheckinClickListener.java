package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.CheckinActivity;

/**
 * Click listener for the check-in screen. type 0 handles back and every other value claims, so
 * a mistyped id triggers a claim.
 */
public final class CheckinClickListener implements View.OnClickListener {
    public final int type;
    public final CheckinActivity activity;

    public CheckinClickListener(CheckinActivity checkinActivity, int type) {
        this.type = type;
        this.activity = checkinActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CheckinActivity.onBackClicked(this.activity, view);
                return;
            default:
                CheckinActivity.onClaimClicked(this.activity, view);
                return;
        }
    }
}
