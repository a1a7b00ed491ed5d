/*
 * Sends clicks from the character remix screen to the matching static handler on the activity. The
 * handler is picked by the kind stored when the listener was built. One listener class covers
 * twelve actions, so each button needs its own instance with a distinct kind.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.ui.CharacterRemixActivity;

public final class CharacterRemixClickListener implements View.OnClickListener {
    public final int kind;
    public final CharacterRemixActivity activity;

    public CharacterRemixClickListener(CharacterRemixActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // Kinds 0 to 10 each have their own case, listed out of order. 11 and any other unlisted
        // value fall to the help handler, so a mistyped kind shows help rather than failing.
        switch (kind) {
            case 7: CharacterRemixActivity.onSaveClick(activity, view); break;
            case 4: CharacterRemixActivity.onTagsClick(activity, view); break;
            case 9: CharacterRemixActivity.onVisibilityClick(activity, view); break;
            case 8: CharacterRemixActivity.onPreviewClick(activity, view); break;
            case 5: CharacterRemixActivity.onPersonalityClick(activity, view); break;
            case 1: CharacterRemixActivity.onAvatarClick(activity, view); break;
            case 10: CharacterRemixActivity.onRegenerateClick(activity, view); break;
            case 0: CharacterRemixActivity.onBackClick(activity, view); break;
            case 3: CharacterRemixActivity.onVoiceClick(activity, view); break;
            case 2: CharacterRemixActivity.onCoverClick(activity, view); break;
            case 6: CharacterRemixActivity.onOpeningLineClick(activity, view); break;
            default: CharacterRemixActivity.onHelpClick(activity, view); break;
        }
    }
}
