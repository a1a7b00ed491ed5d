package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.ContactUsActivity;

/**
 * Click listener for the contact screen. type 0 calls onMethodClicked and any other value
 * submits, so an unknown id triggers submission.
 */
public final class ContactUsClickListener implements View.OnClickListener {
    public final int type;
    public final ContactUsActivity activity;

    public ContactUsClickListener(ContactUsActivity contactUsActivity, int type) {
        this.type = type;
        this.activity = contactUsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ContactUsActivity.onMethodClicked(this.activity, view);
                return;
            default:
                ContactUsActivity.onSubmitClicked(this.activity, view);
                return;
        }
    }
}
