/*
 * Routes a click on the bio screen to one of two static handlers on CharacterBioFragment, passing
 * the stored fragment and the clicked view.
 */
package app.listener.character;

import android.view.View;

import com.brilavio.echome.ui.character.CharacterBioFragment;

/**
 * Click handlers of {@link CharacterBioFragment}; {@code kind} selects which one runs.
 */
public final class CharacterBioClickListener implements View.OnClickListener {

    public final int kind; public final CharacterBioFragment fragment;

    public CharacterBioClickListener(CharacterBioFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 runs the expand handler, and every other tag runs the create-character handler.
        switch (kind) {
            case 0:
                CharacterBioFragment.onExpandClick(fragment, view);
                break;
            default:
                CharacterBioFragment.onCreateCharacterClick(fragment, view);
                break;
        }
    }
}
