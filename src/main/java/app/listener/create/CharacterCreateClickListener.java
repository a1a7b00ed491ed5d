/*
 * Sends draft, preview and publish clicks to the matching CharacterCreateActivity handler, chosen
 * once by the kind passed at construction.
 */
package app.listener.create;

import android.view.View;

import com.brilavio.echome.ui.create.CharacterCreateActivity;

// Routes a click to the CharacterCreateActivity handler chosen by kind.
public final class CharacterCreateClickListener implements View.OnClickListener {
    public final CharacterCreateActivity activity;
    public final int kind;

    public CharacterCreateClickListener(CharacterCreateActivity characterCreateActivity, int kind) {
        this.kind = kind;
        this.activity = characterCreateActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only kinds 0 and 1 are matched. Any other value calls onPublishClicked, so an unlisted
        // kind publishes rather than doing nothing.
        switch (this.kind) {
            case 0:
                CharacterCreateActivity.onDraftClicked(this.activity, view);
                return;
            case 1:
                CharacterCreateActivity.onPreviewClicked(this.activity, view);
                return;
            default:
                CharacterCreateActivity.onPublishClicked(this.activity, view);
                return;
        }
    }
}
