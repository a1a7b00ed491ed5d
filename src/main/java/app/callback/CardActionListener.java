/*
 * Routes a view click to one of two static CardVH handlers, passing the stored holder and brief
 * along with the clicked view, so one class serves both the card click and the chat click.
 */
package app.callback;

import android.view.View;

import com.brilavio.echome.network.model.CharacterBrief;
import com.brilavio.echome.ui.main.CardVH;

public final class CardActionListener implements View.OnClickListener {

    // selects which handler runs on click
    public final int which;

    public final CardVH holder;

    /**
     * Holder and brief are fixed at construction and passed unchanged on every click.
     */
    public final CharacterBrief brief;

    public CardActionListener(CardVH holder, CharacterBrief brief, int which) {
        this.which = which;
        this.holder = holder;
        this.brief = brief;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 picks the card handler; every other value, such as 1 or -1, falls through to the
        // chat handler.
        switch (this.which) {
            case 0:
                CardVH.onCardClick(this.holder, this.brief, view);
                break;
            default:
                CardVH.onCardChat(this.holder, this.brief, view);
                break;
        }
    }
}
