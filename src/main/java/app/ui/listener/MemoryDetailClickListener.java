/*
 * Shares one click-listener class among eight buttons of the memory detail screen. Each instance
 * stores the activity and a kind code. onClick passes that activity and the clicked view to the
 * static handler that kind selects.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.MemoryDetailActivity;

/** Forwards clicks to a MemoryDetailActivity handler chosen by {@code kind}. */
public final class MemoryDetailClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 pick explicit handlers, and every other value, including negatives and
     * anything above 6, reaches onMoreClick.
     */
    public final int kind;
    public final MemoryDetailActivity activity;

    public MemoryDetailClickListener(MemoryDetailActivity memoryDetailActivity, int kind) {
        this.kind = kind;
        this.activity = memoryDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every handler takes the same activity and view arguments, so a wrong kind raises no
        // error and simply triggers a different action.
        switch (this.kind) {
            case 0:
                MemoryDetailActivity.onStickerPickerClick(this.activity, view);
                return;
            case 1:
                MemoryDetailActivity.onBackClick(this.activity, view);
                return;
            case 2:
                // Here notifyStickerStateChanged runs in response to a view click.
                MemoryDetailActivity.notifyStickerStateChanged(this.activity, view);
                return;
            case 3:
                MemoryDetailActivity.onEditClick(this.activity, view);
                return;
            case 4:
                MemoryDetailActivity.onShareClick(this.activity, view);
                return;
            case 5:
                MemoryDetailActivity.onDeleteClick(this.activity, view);
                return;
            case 6:
                MemoryDetailActivity.onSaveClick(this.activity, view);
                return;
            default:
                MemoryDetailActivity.onMoreClick(this.activity, view);
                return;
        }
    }
}
