/*
 * Adapts static CharacterFragment callbacks to Kotlin's one-argument Function1, so they can be
 * passed where a lambda is expected. The selector fixed at construction picks the callback, and
 * invoke casts the untyped argument to what that callback takes and returns its result unchanged.
 * Cases 0 to 10 select a specific callback, and any other selector reaches the card-holder
 * factory.
 */
package app.callback;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.CharacterBrief;
import com.brilavio.echome.ui.main.CharacterFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CharacterFragmentCallback implements Function1 {

    // selects which fragment callback runs
    public final int which;

    public final CharacterFragment fragment;

    public CharacterFragmentCallback(CharacterFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each cast assumes the caller passes the matching type: a List for 0, 2, 6, 8 and 9, a
        // ViewGroup for 1, 10 and the default, a CharacterBrief for 3 and 4, a String for 5 and 7.
        // A mismatched argument throws ClassCastException before the callback runs.
        switch (this.which) {
            case 0:
                return CharacterFragment.onTagsChanged(this.fragment, (List) obj);
            case 1:
                return CharacterFragment.createSortHolder(this.fragment, (ViewGroup) obj);
            case 2:
                return CharacterFragment.onSortsChanged(this.fragment, (List) obj);
            case 3:
                return CharacterFragment.onCardClick(this.fragment, (CharacterBrief) obj);
            case 4:
                return CharacterFragment.onCardChat(this.fragment, (CharacterBrief) obj);
            case 5:
                return CharacterFragment.resolveLabel(this.fragment, (String) obj);
            case 6:
                return CharacterFragment.onCharactersChanged(this.fragment, (List) obj);
            case 7:
                return CharacterFragment.onSessionIdChanged(this.fragment, (String) obj);
            case 8:
                return CharacterFragment.onGenderChanged(this.fragment, (List) obj);
            case 9:
                return CharacterFragment.onFeaturesChanged(this.fragment, (List) obj);
            case 10:
                return CharacterFragment.createTagHolder(this.fragment, (ViewGroup) obj);
            default:
                return CharacterFragment.createCardHolder(this.fragment, (ViewGroup) obj);
        }
    }
}
