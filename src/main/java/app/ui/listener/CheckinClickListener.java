package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.CheckinActivity;

/**
 * Click listener for the check-in screen. classId 0 handles back and every other value claims, so
 * a mistyped id triggers a claim.
 */
public final class CheckinClickListener implements View.OnClickListener {
    public final int classId;
    public final CheckinActivity activity;

    public CheckinClickListener(CheckinActivity checkinActivity, int i) {
        this.classId = i;
        this.activity = checkinActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                CheckinActivity.onBackClicked(this.activity, view);
                return;
            default:
                CheckinActivity.onClaimClicked(this.activity, view);
                return;
        }
    }
}
