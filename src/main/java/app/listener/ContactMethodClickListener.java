/*
 * Sends a view click to the contact method dialog's QQ, email or WeChat handler, according to the
 * action code stored at construction, along with the clicked view.
 */
package app.listener;

import android.view.View;

import com.brilavio.echome.ui.dialog.ContactMethodDialogFragment;

public final class ContactMethodClickListener implements View.OnClickListener {
    public final ContactMethodDialogFragment fragment;
    public final int action;

    public ContactMethodClickListener(ContactMethodDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ContactMethodDialogFragment.onQqClick(fragment, v);
                return;
            case 1:
                ContactMethodDialogFragment.onEmailClick(fragment, v);
                return;
            // Codes other than 0 and 1 all land on the WeChat handler.
            default:
                ContactMethodDialogFragment.onWeChatClick(fragment, v);
                return;
        }
    }
}
