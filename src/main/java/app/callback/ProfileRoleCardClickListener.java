/*
 * Routes a click on a ProfileRoleCardVH row to one of two static handlers on that class. Each
 * handler receives the holder, text and item captured at construction together with the view that
 * was clicked. The listener keeps no state beyond its final fields, so one instance gives the same
 * dispatch on every click.
 */
package app.callback;

import android.view.View;

import com.brilavio.echome.network.model.MyCharacterItem;
import com.brilavio.echome.ui.main.ProfileRoleCardVH;

/**
 * Click listener for a ProfileRoleCardVH row. The text and item fixed at construction go unchanged
 * to whichever handler runs.
 */
public final class ProfileRoleCardClickListener implements View.OnClickListener {

    // selects which handler runs on click
    public final int which;

    public final ProfileRoleCardVH holder;

    public final String text;

    public final MyCharacterItem item;

    /**
     * Arguments are stored as given without checks, so a null holder, text or item reaches the
     * chosen handler unchanged.
     */
    public ProfileRoleCardClickListener(ProfileRoleCardVH holder, String text, MyCharacterItem item, int which) {
        this.which = which;
        this.holder = holder;
        this.text = text;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 runs onItemClick; any other value runs onChatClick.
        switch (this.which) {
            case 0:
                ProfileRoleCardVH.onItemClick(this.holder, this.text, this.item, view);
                break;
            default:
                ProfileRoleCardVH.onChatClick(this.holder, this.text, this.item, view);
                break;
        }
    }
}
