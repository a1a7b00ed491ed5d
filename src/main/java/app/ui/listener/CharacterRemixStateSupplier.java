/*
 * Supplies objects the character remix screen builds on demand: its view model, adapters, loading
 * dialog and crop helper, plus the two character ids read from the activity. Each call runs the
 * handler again, since nothing is cached here.
 */
package app.ui.listener;

import com.brilavio.echome.ui.CharacterRemixActivity;

import kotlin.jvm.functions.Function0;

public final class CharacterRemixStateSupplier implements Function0 {
    public final int kind;
    public final CharacterRemixActivity activity;

    public CharacterRemixStateSupplier(CharacterRemixActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke() {
        // Kinds 0 to 5 have their own cases; 6 and any other value create the crop helper.
        switch (kind) {
            case 2: return CharacterRemixActivity.createVoiceAdapter(activity);
            case 4: return CharacterRemixActivity.readCharacterId(activity);
            case 1: return CharacterRemixActivity.createTagAdapter(activity);
            case 5: return CharacterRemixActivity.readSourceCharacterId(activity);
            case 0: return CharacterRemixActivity.createViewModel(activity);
            case 3: return CharacterRemixActivity.createLoadingDialog(activity);
            default: return CharacterRemixActivity.createCropHelper(activity);
        }
    }
}
