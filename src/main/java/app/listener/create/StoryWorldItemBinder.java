/*
 * Provides the bind step for the bond and chapter lists as a Kotlin Function3. It casts the
 * holder, item and boxed position to the types of the list its kind names and returns the fragment
 * binder's result.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.BondItem;
import com.brilavio.echome.ui.create.ChapterItem;
import com.brilavio.echome.ui.create.StoryWorldSettingsFragment;

import kotlin.jvm.functions.Function3;

// Binds a bond (kind 0) or chapter item to its view holder at the given position.
public final class StoryWorldItemBinder implements Function3 {
    public final StoryWorldSettingsFragment fragment;
    public final int kind;

    public StoryWorldItemBinder(StoryWorldSettingsFragment storyWorldSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = storyWorldSettingsFragment;
    }

    @Override
    public final Object invoke(Object holder, Object item, Object position) {
        switch (this.kind) {
            case 0:
                StoryWorldSettingsFragment bondFragment = this.fragment;
                return StoryWorldSettingsFragment.bindBond(bondFragment, (StoryWorldSettingsFragment.BondVH) holder, (BondItem) item, ((Integer) position).intValue());
            default:
                StoryWorldSettingsFragment chapterFragment = this.fragment;
                return StoryWorldSettingsFragment.bindChapter(chapterFragment, (StoryWorldSettingsFragment.ChapterVH) holder, (ChapterItem) item, ((Integer) position).intValue());
        }
    }
}
