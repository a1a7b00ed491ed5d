package app.ui.listener;

import com.brilavio.echome.ui.RoleChatActivity;

/**
 * Runnable for mode drawer work. Id 0 calls onModeDrawerLaidOut, and any other id calls
 * hideModeDrawerRoot.
 */
public final class RoleChatRunnable implements Runnable {
    public final int type;
    public final RoleChatActivity activity;

    public RoleChatRunnable(RoleChatActivity roleChatActivity, int type) {
        this.type = type;
        this.activity = roleChatActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                RoleChatActivity.onModeDrawerLaidOut(this.activity);
                return;
            default:
                RoleChatActivity.hideModeDrawerRoot(this.activity);
                return;
        }
    }
}
