package app.ui.listener;

import android.view.ViewGroup;

import com.brilavio.echome.ui.CharacterRemixActivity;
import com.brilavio.echome.ui.viewmodel.CharacterRemixPageState;
import com.brilavio.echome.ui.viewmodel.SaveResult;

import kotlin.jvm.functions.Function1;

/**
 * Adapts static callbacks on the character remix screen to a one-argument Kotlin function, so one
 * class can serve several observers and a holder factory. The kind picks the handler and fixes how
 * the untyped argument is cast, and the handler's return value goes back to the caller.
 */
public final class CharacterRemixCallbacks implements Function1 {
    public final int kind;
    public final CharacterRemixActivity activity;

    public CharacterRemixCallbacks(CharacterRemixActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each kind expects its own argument type: 0 a page state, 1 a save result, 2 and 3
        // strings, and any other value a view group. An argument of the wrong type fails the cast
        // with a ClassCastException.
        switch (kind) {
            case 2: return CharacterRemixActivity.onToastMessage(activity, (String) arg);
            case 1: return CharacterRemixActivity.onSaveResult(activity, (SaveResult) arg);
            case 0: return CharacterRemixActivity.renderPageState(activity, (CharacterRemixPageState) arg);
            case 3: return CharacterRemixActivity.onErrorMessage(activity, (String) arg);
            default: return CharacterRemixActivity.createItemHolder(activity, (ViewGroup) arg);
        }
    }
}
