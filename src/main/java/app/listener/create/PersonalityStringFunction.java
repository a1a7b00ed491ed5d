/*
 * Binds one of six PersonalityFragment text handlers to a fixed tag, so each personality field's
 * change goes through the same Function1 type with the new text cast to String.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.PersonalityFragment;

import kotlin.jvm.functions.Function1;

/**
 * Text-change callbacks of {@link PersonalityFragment}; {@code kind} selects which one runs.
 */
public final class PersonalityStringFunction implements Function1 {

    public final int kind; public final PersonalityFragment fragment;

    public PersonalityStringFunction(PersonalityFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Tags 0 to 4 cover fears, secrets, summary, cares and public. This order differs from
        // DraftFunction's personality tags 25 to 29, so the two numberings are not
        // interchangeable.
        switch (kind) {
            case 0:
                return PersonalityFragment.updateFears(fragment, (String) p1);

            case 1:
                return PersonalityFragment.updateSecrets(fragment, (String) p1);

            case 2:
                return PersonalityFragment.updateSummary(fragment, (String) p1);

            case 3:
                return PersonalityFragment.updateCares(fragment, (String) p1);

            case 4:
                return PersonalityFragment.updatePublic(fragment, (String) p1);

            // Any tag above 4 updates the hidden field. Its draft update is TraitDraftFunction tag
            // 0, not a DraftFunction tag.
            default:
                return PersonalityFragment.updateHidden(fragment, (String) p1);
        }
    }
}
