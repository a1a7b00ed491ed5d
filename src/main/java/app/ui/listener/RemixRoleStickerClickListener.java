/*
 * Shares one click listener that carries a position among three owner types. The owner is stored
 * as Object and cast to the type kind names only when a click happens, so a mismatched owner fails
 * at that moment with ClassCastException.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.CharacterRemixActivity;
import com.brilavio.echome.ui.RoleChatActivity;
import com.brilavio.echome.ui.dialog.StickerPickerBottomSheetFragment;

/** Forwards position clicks to the owner's handler; {@code kind} selects the owner type. */
public final class RemixRoleStickerClickListener implements View.OnClickListener {
    public final Object owner;
    /**
     * Index captured when the listener is built and passed to every handler unchanged.
     */
    public final int position;
    public final int kind;

    /**
     * Parameters run position, kind, owner. Position and kind are both int, so swapping them
     * compiles and, for example, sends position 0 with kind 2 to the sticker handler instead.
     */
    public RemixRoleStickerClickListener(int position, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CharacterRemixActivity.onItemClick((CharacterRemixActivity) this.owner, this.position, view);
                return;
            case 1:
                RoleChatActivity.onModeDrawerItemClick((RoleChatActivity) this.owner, this.position, view);
                return;
            default:
                StickerPickerBottomSheetFragment.onStickerClick((StickerPickerBottomSheetFragment) this.owner, this.position, view);
                return;
        }
    }
}
