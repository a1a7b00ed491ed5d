/*
 * Dispatches clicks on the invite screen by kind: 0 copies the code, 1 verifies a referral, and
 * any other value copies the invite link. The clicked view is forwarded to each handler.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.InviteActivity;

public final class InviteClickListener implements View.OnClickListener {
    public final int kind;
    public final InviteActivity activity;

    public InviteClickListener(InviteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: InviteActivity.onCopyCodeClick(activity, view); break;
            case 1: InviteActivity.onVerifyReferralClick(activity, view); break;
            default: InviteActivity.onCopyInviteLinkClick(activity, view); break;
        }
    }
}
