package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.HelpActivity;

/**
 * Click listener for HelpActivity. Type 0 calls openFaq and any other value calls
 * openFeaturePreview, each with the activity and the clicked view.
 */
public final class HelpClickListener implements View.OnClickListener {
    public final int type;
    public final HelpActivity activity;

    public HelpClickListener(HelpActivity helpActivity, int type) {
        this.type = type;
        this.activity = helpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HelpActivity.openFaq(this.activity, view);
                return;
            default:
                HelpActivity.openFeaturePreview(this.activity, view);
                return;
        }
    }
}
