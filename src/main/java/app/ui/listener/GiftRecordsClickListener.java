/*
 * Handles clicks on the gift records screen by action code, passing the host and the clicked view
 * to the back handler or to one of the three tab handlers for all, received and sent records.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.GiftRecordsActivity;

public final class GiftRecordsClickListener implements View.OnClickListener {
    public final int action;
    public final GiftRecordsActivity host;

    public GiftRecordsClickListener(GiftRecordsActivity giftRecordsActivity, int action) {
        this.action = action;
        this.host = giftRecordsActivity;
    }

    @Override
    public final void onClick(View view) {
        // The code is read on every click but cannot change, since the field is final.
        switch (this.action) {
            case 0:
                GiftRecordsActivity.onBackClick(this.host, view);
                return;
            case 1:
                GiftRecordsActivity.onAllTabClick(this.host, view);
                return;
            case 2:
                GiftRecordsActivity.onReceivedTabClick(this.host, view);
                return;
            // Action 3 and any code outside 0 to 2 run the sent-tab handler.
            default:
                GiftRecordsActivity.onSentTabClick(this.host, view);
                return;
        }
    }
}
