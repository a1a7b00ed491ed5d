/*
 * Routes a chat row's click to one of five static handlers on the row's view holder classes,
 * chosen by the kind code fixed at construction. One listener class serves several holders, so the
 * owner and item slots are untyped and are cast to whatever the chosen handler expects. The caller
 * must pair each kind with matching objects, or the cast throws ClassCastException only at click
 * time.
 */
package app.chat.listeners;

import android.view.View;

import com.brilavio.echome.network.model.ChatMessageItem;
import com.brilavio.echome.ui.rolechat.LeftVoiceVH;
import com.brilavio.echome.ui.rolechat.RightGiftVH;
import com.brilavio.echome.ui.rolechat.RightImageVH;
import com.brilavio.echome.ui.rolechat.RightTransferVH;
import com.brilavio.echome.ui.rolechat.RightVoiceVH;

public final class ChatItemClickListener implements View.OnClickListener {
    public final int kind;

    public final Object owner;

    public final Object item;

    public ChatItemClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 have their own routes, and any other value, not just 4, falls through to
        // RightVoiceVH.handlePlayVoiceClick.
        switch (this.kind) {
            case 0:
                LeftVoiceVH.onVoicePlayClick((LeftVoiceVH) this.owner, (ChatMessageItem) this.item, view);
                return;
            case 1:
                RightGiftVH.onGiftClick((RightGiftVH) this.owner, (ChatMessageItem) this.item, view);
                return;
            case 2:
                // Here the owner slot carries the image URL and the item slot the holder
                RightImageVH.onImageClick((String) this.owner, (RightImageVH) this.item, view);
                return;
            case 3:
                RightTransferVH.handleTransferClick((RightTransferVH) this.owner, (ChatMessageItem) this.item, view);
                return;
            default:
                RightVoiceVH.handlePlayVoiceClick((RightVoiceVH) this.owner, (ChatMessageItem) this.item, view);
                return;
        }
    }
}
