/*
 * Serves three StoryWorldSettingsFragment actions from one click listener class: picking the main
 * role, adding a bond and adding a chapter. The fragment and kind are set at construction.
 */
package app.listener.create;

import android.view.View;

import com.brilavio.echome.ui.create.StoryWorldSettingsFragment;

// Routes a click to the StoryWorldSettingsFragment handler chosen by kind.
public final class StoryWorldSettingsClickListener implements View.OnClickListener {
    public final StoryWorldSettingsFragment fragment;
    public final int kind;

    public StoryWorldSettingsClickListener(StoryWorldSettingsFragment storyWorldSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = storyWorldSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only kinds 0 and 1 are matched. Any other value, including an out-of-range one, adds a
        // chapter.
        switch (this.kind) {
            case 0:
                StoryWorldSettingsFragment.onPickMainRoleClick(this.fragment, view);
                return;
            case 1:
                StoryWorldSettingsFragment.onAddBondClick(this.fragment, view);
                return;
            default:
                StoryWorldSettingsFragment.onAddChapterClick(this.fragment, view);
                return;
        }
    }
}
