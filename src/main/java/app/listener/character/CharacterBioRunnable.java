/*
 * Wraps one of three static CharacterBioFragment routines as a Runnable, so it can be posted and
 * later run against the stored fragment. It takes no input and returns nothing.
 */
package app.listener.character;

import com.brilavio.echome.ui.character.CharacterBioFragment;

/**
 * Deferred tasks of {@link CharacterBioFragment}; {@code kind} selects which one runs.
 */
public final class CharacterBioRunnable implements Runnable {

    public final int kind; public final CharacterBioFragment fragment;

    public CharacterBioRunnable(CharacterBioFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final void run() {
        // 0 and 1 pick the on-layout and the immediate pager-height adjustment. Any other tag runs
        // the expanded-change routine.
        switch (kind) {
            case 0:
                CharacterBioFragment.adjustOtherPagerHeightOnLayout(fragment);
                break;
            case 1:
                CharacterBioFragment.adjustOtherPagerHeightNow(fragment);
                break;
            default:
                CharacterBioFragment.onOtherExpandedChanged(fragment);
                break;
        }
    }
}
