package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.CharacterRemixActivity;
import com.brilavio.echome.ui.viewmodel.CharacterRemixTimelineItem;

/**
 * Click listener bound to one timeline item and its position. Both are captured when the listener
 * is created, not read at click time.
 */
public final class CharacterRemixItemClickListener implements View.OnClickListener {
    public final int classId;
    public final CharacterRemixActivity activity;
    public final CharacterRemixTimelineItem item;
    public final int position;

    /**
     * The third parameter is the position and the fourth is classId. 0 handles an item click, 1 an
     * edit, and anything else a delete.
     */
    public CharacterRemixItemClickListener(CharacterRemixActivity characterRemixActivity, CharacterRemixTimelineItem characterRemixTimelineItem, int i, int i2) {
        this.classId = i2;
        this.activity = characterRemixActivity;
        this.item = characterRemixTimelineItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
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
