/*
 * Sends a click to one of eight static handlers spread over several activities and fragments,
 * chosen only by the type value. It holds no activity or fragment reference. Each handler gets
 * just the clicked view, so the view is the only per-click input any of them receives.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.ChatFontSettingsActivity;
import com.brilavio.echome.ui.GiftShopActivity;
import com.brilavio.echome.ui.PhilosophySchoolDetailActivity;
import com.brilavio.echome.ui.RoleChatActivity;
import com.brilavio.echome.ui.create.RadarFragment;
import com.brilavio.echome.ui.main.ProfileFragment;

public final class ViewClickRouter implements View.OnClickListener {
    /**
     * The only field, and it never changes. Instances with equal values behave identically, so one
     * instance can be shared by several views.
     */
    public final int type;

    public ViewClickRouter(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The type value picks the handler. Values 0 through 6 are explicit; every other value,
        // negatives included, runs openCheckin.
        switch (this.type) {
            case 0:
                ChatFontSettingsActivity.onActionSymbolRowClick(view);
                return;
            case 1:
                GiftShopActivity.onCoinBadgeClick(view);
                return;
            case 2:
                PhilosophySchoolDetailActivity.onContainerClick(view);
                return;
            case 3:
                RoleChatActivity.consumeClick(view);
                return;
            case 4:
                RadarFragment.onNextClick(view);
                return;
            case 5:
                ProfileFragment.openGiftCabinet(view);
                return;
            case 6:
                ProfileFragment.openCallSupport(view);
                return;
            default:
                ProfileFragment.openCheckin(view);
                return;
        }
    }
}
