/*
 * Routes a long press to the sticker adapter, LeftVH or RightVH handler chosen by the kind code,
 * and passes the handler's boolean back to Android. As in the click variant, owner and item are
 * untyped and cast per kind, so a mismatched pair fails with ClassCastException only when the user
 * long-presses.
 */
package app.chat.listeners;

import android.view.View;

import com.brilavio.echome.network.model.ChatMessageItem;
import com.brilavio.echome.network.model.StickerItem;
import com.brilavio.echome.ui.rolechat.CustomStickerAdapter;
import com.brilavio.echome.ui.rolechat.LeftVH;
import com.brilavio.echome.ui.rolechat.RightVH;

public final class ChatLongClickListener implements View.OnLongClickListener {
    public final int kind;

    public final Object owner;

    public final Object item;

    public ChatLongClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // The returned boolean tells the view whether the long press was consumed. Kinds 0 and 1
        // are explicit, and every other value goes to RightVH.
        switch (this.kind) {
            case 0:
                return CustomStickerAdapter.dispatchStickerLongPress((CustomStickerAdapter) this.owner, (StickerItem) this.item, view);
            case 1:
                return LeftVH.onLongPressContent((LeftVH) this.owner, (ChatMessageItem) this.item, view);
            default:
                return RightVH.handleLongPress((RightVH) this.owner, (ChatMessageItem) this.item, view);
        }
    }
}
