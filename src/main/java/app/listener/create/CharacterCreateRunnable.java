/*
 * Packages one of two CharacterCreateActivity tasks as a Runnable, with the task fixed by the kind
 * stored at construction.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.CharacterCreateActivity;

// Runs the CharacterCreateActivity task chosen by kind.
public final class CharacterCreateRunnable implements Runnable {
    public final CharacterCreateActivity activity;
    public final int kind;

    public CharacterCreateRunnable(CharacterCreateActivity characterCreateActivity, int kind) {
        this.kind = kind;
        this.activity = characterCreateActivity;
    }

    @Override
    public final void run() {
        // Kind 0 is the only explicit case. Every other value runs showKilledDraftResume, so kind
        // 1 and any unlisted number behave alike.
        switch (this.kind) {
            case 0:
                CharacterCreateActivity.updateBaselineIfUnlocked(this.activity);
                return;
            default:
                CharacterCreateActivity.showKilledDraftResume(this.activity);
                return;
        }
    }
}
