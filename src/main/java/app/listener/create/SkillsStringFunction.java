/*
 * Delivers text changes for the four skills fields to SkillsFragment. The handler is chosen by the
 * tag given at construction, and the new text is cast to String.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.SkillsFragment;

import kotlin.jvm.functions.Function1;

/**
 * Text-change callbacks of {@link SkillsFragment}; {@code kind} selects which one runs.
 */
public final class SkillsStringFunction implements Function1 {

    public final int kind; public final SkillsFragment fragment;

    public SkillsStringFunction(SkillsFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        // These tags do not line up with TraitDraftFunction's skills tags 9 to 12, which use a
        // different order, so the same field has a different number in each class.
        switch (kind) {
            case 0:
                return SkillsFragment.onSkilledAbilitiesChanged(fragment, (String) p1);

            case 1:
                return SkillsFragment.onWeaknessesChanged(fragment, (String) p1);

            case 2:
                return SkillsFragment.onSpecialTrainingChanged(fragment, (String) p1);

            // Tag 3 and every unlisted value update innate talents.
            default:
                return SkillsFragment.onInnateTalentsChanged(fragment, (String) p1);

        }
    }
}
