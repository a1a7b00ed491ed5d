package app.callback;

import android.view.View;

import com.brilavio.echome.network.model.MyCharacterItem;
import com.brilavio.echome.ui.main.CardVH3;

/**
 * Click listener for a CardVH3 row. The text and item fixed at construction go unchanged to
 * whichever handler runs.
 */
public final class CardActionListener3 implements View.OnClickListener {

    // selects which handler runs on click
    public final int which;

    public final CardVH3 holder;

    public final String text;

    public final MyCharacterItem item;

    public CardActionListener3(CardVH3 holder, String text, MyCharacterItem item, int which) {
        this.which = which;
        this.holder = holder;
        this.text = text;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 runs onItemClick; any other value opens the item menu.
        switch (this.which) {
            case 0:
                CardVH3.onItemClick(this.holder, this.text, this.item, view);
                break;
            default:
                CardVH3.onItemMenu(this.holder, this.text, this.item, view);
                break;
        }
    }
}
