/*
 * Handles clicks on a chapter. Each instance keeps a ChapterItem and the fragment, and on click
 * passes both with the view to the toggle, confirm-delete or remove handler the kind selects. A
 * second constructor takes its arguments in the opposite order and sets no caller-chosen kind.
 */
package app.listener.create;

import android.view.View;

import com.brilavio.echome.ui.create.ChapterItem;
import com.brilavio.echome.ui.create.StoryWorldSettingsFragment;

// Routes a click on a chapter to the handler chosen by kind.
public final class StoryWorldChapterClickListener implements View.OnClickListener {
    public final StoryWorldSettingsFragment fragment;
    public final int kind;
    public final ChapterItem vh;

    public StoryWorldChapterClickListener(ChapterItem chapterItem, StoryWorldSettingsFragment storyWorldSettingsFragment, int kind) {
        this.kind = kind;
        this.vh = chapterItem;
        this.fragment = storyWorldSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 toggle expansion and confirm deletion. Every other value removes the
        // chapter.
        switch (this.kind) {
            case 0:
                StoryWorldSettingsFragment.onToggleChapterExpanded(this.vh, this.fragment, view);
                return;
            case 1:
                StoryWorldSettingsFragment.onChapterConfirmDeleteClick(this.vh, this.fragment, view);
                return;
            default:
                StoryWorldSettingsFragment.onRemoveChapterClick(this.vh, this.fragment, view);
                return;
        }
    }

    // Always uses kind 2.
    public StoryWorldChapterClickListener(StoryWorldSettingsFragment storyWorldSettingsFragment, ChapterItem chapterItem) {
        // Kind 2 has no case label, so listeners built here reach the default branch and call
        // onRemoveChapterClick.
        this.kind = 2;
        this.fragment = storyWorldSettingsFragment;
        this.vh = chapterItem;
    }
}
