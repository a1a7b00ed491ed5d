package app.ui.listener;

import android.view.View;

import com.brilavio.echome.network.model.MyCharacterItem;
import com.brilavio.echome.ui.RoleVH;

/** Forwards clicks to a RoleVH handler chosen by {@code kind}. */
public final class RoleViewClickListener implements View.OnClickListener {
    public final int kind;
    public final RoleVH holder;
    public final MyCharacterItem item;

    /**
     * The item is fixed here, so a rebound holder needs a new listener to act on its new item.
     */
    public RoleViewClickListener(RoleVH roleVH, MyCharacterItem myCharacterItem, int kind) {
        this.kind = kind;
        this.holder = roleVH;
        this.item = myCharacterItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 opens the item; any other value goes to the chat handler.
        switch (this.kind) {
            case 0:
                RoleVH.onItemClick(this.holder, this.item, view);
                return;
            default:
                RoleVH.onChatClick(this.holder, this.item, view);
                return;
        }
    }
}
