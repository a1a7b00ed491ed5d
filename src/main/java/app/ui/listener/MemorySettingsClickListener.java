/*
 * Routes three buttons of the memory settings screen through one listener class. kind selects
 * decrease, increase or save, and the activity and clicked view are passed on unchanged.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.MemorySettingsActivity;

/** Forwards clicks to a MemorySettingsActivity handler chosen by {@code kind}. */
public final class MemorySettingsClickListener implements View.OnClickListener {
    public final MemorySettingsActivity activity;
    public final int kind;

    public MemorySettingsClickListener(MemorySettingsActivity memorySettingsActivity, int kind) {
        this.kind = kind;
        this.activity = memorySettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are matched explicitly. Any other kind, not just 2, runs the save handler,
        // so an unexpected code saves instead of failing.
        switch (this.kind) {
            case 0:
                MemorySettingsActivity.onDecreaseClicked(this.activity, view);
                return;
            case 1:
                MemorySettingsActivity.onIncreaseClicked(this.activity, view);
                return;
            default:
                MemorySettingsActivity.onSaveClicked(this.activity, view);
                return;
        }
    }
}
