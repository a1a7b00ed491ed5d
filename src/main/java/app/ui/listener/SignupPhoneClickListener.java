/*
 * Forwards clicks to one of two static handlers on the signup phone screen. It holds an
 * ObjectInvoker rather than the activity and passes it, with the clicked view, to the first
 * handler for code 0 or to the second for any other code.
 */
package app.ui.listener;

import android.view.View;

import app.base.ObjectInvoker;
import com.brilavio.echome.ui.SignupPhoneActivity;

public final class SignupPhoneClickListener implements View.OnClickListener {
    public final int action;
    public final ObjectInvoker host;

    public SignupPhoneClickListener(ObjectInvoker invoker, int action) {
        this.action = action;
        this.host = invoker;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SignupPhoneActivity.onFirstClick(this.host, view);
                return;
            default:
                SignupPhoneActivity.onSecondClick(this.host, view);
                return;
        }
    }
}
