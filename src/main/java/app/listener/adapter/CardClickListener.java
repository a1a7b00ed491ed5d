/*
 * Captures one row's position and card in a View.OnClickListener. A later tap then calls the
 * motivation or page card adapter's static click routine with the Function2, the stored index and
 * card, and the clicked view. All four fields are set once in the constructor and are final.
 */
package app.listener.adapter;

import android.view.View;

import com.brilavio.echome.ui.adapter.MotivationCardAdapter;
import com.brilavio.echome.ui.adapter.PageCardAdapter;
import com.brilavio.echome.ui.viewmodel.CharacterRemixTextCard;

import kotlin.jvm.functions.Function2;

/**
 * Forwards a card click to the motivation or page card adapter; {@code kind} selects which.
 */
public final class CardClickListener implements View.OnClickListener {

    public final int kind; public final Function2 function;
    /**
     * index is fixed when the listener is built, so if the list shifts afterwards a tap still
     * reports that original position.
     */
    public final int index;
    public final CharacterRemixTextCard card;

    public CardClickListener(Function2 function, int index, CharacterRemixTextCard card, int kind) {
        this.kind = kind;
        this.function = function;
        this.index = index;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // Tag 0 goes to MotivationCardAdapter, and any other value goes to PageCardAdapter.
        switch (kind) {
            case 0: // index(int) card(CharacterRemixTextCard) view(View)
                MotivationCardAdapter.onCardClicked(
                        function,
                        index,
                        card,
                        view
                );
                break;

            default: // index(int) card(CharacterRemixTextCard) view(View)
                PageCardAdapter.onCardClicked(
                        function,
                        index,
                        card,
                        view
                );
                break;
        }
    }
}
