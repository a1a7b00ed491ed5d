/*
 * Binds a role card view holder and the CharacterBrief it shows to one click handler. Code 0 runs
 * the card handler and any other code runs the chat handler; each is given the holder, the brief
 * and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.network.model.CharacterBrief;
import com.brilavio.echome.ui.RoleCardVH;

public final class RoleCardClickListener implements View.OnClickListener {
    public final int action;
    public final RoleCardVH host;
    public final CharacterBrief brief;

    public RoleCardClickListener(RoleCardVH roleCardVH, CharacterBrief characterBrief, int action) {
        this.action = action;
        this.host = roleCardVH;
        this.brief = characterBrief;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RoleCardVH.onCardClick(this.host, this.brief, view);
                return;
            default:
                RoleCardVH.onChatClick(this.host, this.brief, view);
                return;
        }
    }
}
