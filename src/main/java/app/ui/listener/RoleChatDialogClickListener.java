/*
 * Answers a transfer prompt shown in a dialog by passing the dialog, the activity, the message and
 * the clicked view to one static RoleChatActivity handler. Two instances with different types can
 * share the same dialog and message, one for each button.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.brilavio.echome.network.model.ChatMessageItem;
import com.brilavio.echome.ui.RoleChatActivity;

/**
 * Click listener holding a dialog and a chat message, both captured at construction. Id 0 calls
 * onTransferRejectClick, and any other value calls onTransferAcceptClick.
 */
public final class RoleChatDialogClickListener implements View.OnClickListener {
    public final int type;
    public final RoleChatActivity activity;
    public final ChatMessageItem item;
    public final Dialog dialog;

    /**
     * Parameters arrive as dialog, activity, message and type, and the handlers take their first
     * three arguments in that same order.
     */
    public RoleChatDialogClickListener(Dialog dialog, RoleChatActivity roleChatActivity, ChatMessageItem chatMessageItem, int type) {
        this.type = type;
        this.dialog = dialog;
        this.activity = roleChatActivity;
        this.item = chatMessageItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RoleChatActivity.onTransferRejectClick(this.dialog, this.activity, this.item, view);
                return;
            default:
                RoleChatActivity.onTransferAcceptClick(this.dialog, this.activity, this.item, view);
                return;
        }
    }
}
