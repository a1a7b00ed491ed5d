/*
 * Sends a click to one of two static WordbookActivity handlers. Each handler receives the activity
 * and item fixed at construction together with the clicked view. Instances share no state and
 * never change after construction.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.network.model.WordbookItem;
import com.brilavio.echome.ui.WordbookActivity;

/** Forwards clicks to a WordbookActivity handler chosen by {@code kind}. */
public final class WordbookItemClickListener implements View.OnClickListener {
    /**
     * kind is fixed at construction, so one instance always calls the same handler. Any value
     * other than 0, negative or large, reaches the action handler.
     */
    public final int kind;
    public final WordbookActivity activity;
    public final WordbookItem item;

    /**
     * Nothing is validated here, so a null activity or item is passed straight through to
     * whichever handler the click selects.
     */
    public WordbookItemClickListener(WordbookActivity activity, WordbookItem item, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // No kind is rejected; an unintended value silently becomes an action click.
        switch (this.kind) {
            case 0:
                WordbookActivity.onItemClick(this.activity, this.item, view);
                return;
            default:
                WordbookActivity.onItemActionClick(this.activity, this.item, view);
                return;
        }
    }
}
