/*
 * Handles clicks inside a popup tied to one StickerItem in RoleChatActivity. It passes the popup,
 * the activity, the sticker and the clicked view to the static handler chosen by type. Type 0
 * calls onMoveStickerToTopClick.
 */
package app.ui.listener;

import android.view.View;
import android.widget.PopupWindow;

import com.brilavio.echome.network.model.StickerItem;
import com.brilavio.echome.ui.RoleChatActivity;

public final class StickerPopupClickListener implements View.OnClickListener {
    public final int type;
    public final PopupWindow popupWindow;
    public final RoleChatActivity activity;
    /**
     * Captured at construction, so an instance always acts on this one sticker. A popup for
     * another sticker needs its own listeners.
     */
    public final StickerItem stickerItem;

    public StickerPopupClickListener(PopupWindow popupWindow, RoleChatActivity roleChatActivity, StickerItem stickerItem, int type) {
        this.type = type;
        this.popupWindow = popupWindow;
        this.activity = roleChatActivity;
        this.stickerItem = stickerItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RoleChatActivity.onMoveStickerToTopClick(this.popupWindow, this.activity, this.stickerItem, view);
                return;
            // Any type other than 0 calls onDeleteCustomStickerClick.
            default:
                RoleChatActivity.onDeleteCustomStickerClick(this.popupWindow, this.activity, this.stickerItem, view);
                return;
        }
    }
}
