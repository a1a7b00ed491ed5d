/*
 * Runs a screen-specific handler when a PopupWindow is dismissed, for one of four activities
 * chosen by the type value. The activity is held as BaseActivity and downcast inside onDismiss.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import com.brilavio.echome.base.BaseActivity;
import com.brilavio.echome.ui.CharacterDetailActivity;
import com.brilavio.echome.ui.PlotChatActivity;
import com.brilavio.echome.ui.PlotDetailActivity;
import com.brilavio.echome.ui.RoleChatActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    /**
     * Must be a CharacterDetailActivity for type 0, a PlotChatActivity for 1, a PlotDetailActivity
     * for 2 and a RoleChatActivity for anything else. A mismatch throws ClassCastException only
     * when the popup is dismissed, not when the listener is built.
     */
    public final BaseActivity activity;

    public PopupDismissListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        switch (this.type) {
            case 0:
                CharacterDetailActivity.clearOwnerMenuPopup((CharacterDetailActivity) this.activity);
                return;
            case 1:
                PlotChatActivity.onPopupDismissed((PlotChatActivity) this.activity);
                return;
            case 2:
                PlotDetailActivity.onPopupDismissed((PlotDetailActivity) this.activity);
                return;
            default:
                RoleChatActivity.onDeletePopupDismissed((RoleChatActivity) this.activity);
                return;
        }
    }
}
