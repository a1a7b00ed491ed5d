package app.ui.listener;

import com.brilavio.echome.ui.RoleChatActivity;

/**
 * Runnable for mode drawer work. Id 0 calls onModeDrawerLaidOut, and any other id calls
 * hideModeDrawerRoot.
 */
public final class RoleChatRunnable implements Runnable {
    public final int classId;
    public final RoleChatActivity activity;

    public RoleChatRunnable(RoleChatActivity roleChatActivity, int i) {
        this.classId = i;
        this.activity = roleChatActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                RoleChatActivity.onModeDrawerLaidOut(this.activity);
                return;
            default:
                RoleChatActivity.hideModeDrawerRoot(this.activity);
                return;
        }
    }
}
