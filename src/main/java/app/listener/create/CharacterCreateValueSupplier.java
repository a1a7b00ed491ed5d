/*
 * Exposes two CharacterCreateActivity exit actions, saving the draft or not, as Kotlin Function0
 * values. invoke returns the selected action's result.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.CharacterCreateActivity;

import kotlin.jvm.functions.Function0;

// Calls the CharacterCreateActivity action chosen by kind and returns its result.
public final class CharacterCreateValueSupplier implements Function0 {
    public final CharacterCreateActivity activity;
    public final int kind;

    public CharacterCreateValueSupplier(CharacterCreateActivity characterCreateActivity, int kind) {
        this.kind = kind;
        this.activity = characterCreateActivity;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 saves. Any other kind, expected or not, exits without saving.
        switch (this.kind) {
            case 0:
                return CharacterCreateActivity.saveDraftAndExit(this.activity);
            default:
                return CharacterCreateActivity.exitWithoutSaving(this.activity);
        }
    }
}
