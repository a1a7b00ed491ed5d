/*
 * Routes clicks on one timeline row to static CharacterRemixActivity handlers, passing the row's
 * item, its position and the clicked view. The activity, item, position and action are all fixed
 * at construction, so each row and each action needs its own instance. The position is final, so
 * it stays the value captured when the listener was made.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.CharacterRemixActivity;
import com.brilavio.echome.ui.viewmodel.CharacterRemixTimelineItem;

public final class CharacterRemixItemClickListener implements View.OnClickListener {
    public final int type;
    public final CharacterRemixActivity activity;
    public final CharacterRemixTimelineItem item;
    public final int position;

    /**
     * The third parameter is the position and the fourth is type. 0 handles an item click, 1 an
     * edit, and anything else a delete.
     */
    public CharacterRemixItemClickListener(CharacterRemixActivity characterRemixActivity, CharacterRemixTimelineItem characterRemixTimelineItem, int position, int type) {
        this.type = type;
        this.activity = characterRemixActivity;
        this.item = characterRemixTimelineItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch hands the activity, item, stored position and clicked view to exactly one
        // handler and returns, so no click reaches two handlers.
        switch (this.type) {
            case 0:
                CharacterRemixActivity.onTimelineItemClick(this.activity, this.item, this.position, view);
                return;
            case 1:
                CharacterRemixActivity.onTimelineItemEditClick(this.activity, this.item, this.position, view);
                return;
            default:
                CharacterRemixActivity.onTimelineItemDeleteClick(this.activity, this.item, this.position, view);
                return;
        }
    }
}
