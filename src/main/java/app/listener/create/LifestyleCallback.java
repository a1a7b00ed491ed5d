/*
 * Delivers edited text for four lifestyle fields to LifestyleFragment as a Kotlin Function1. It
 * casts the value to String and returns the update method's result.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.LifestyleFragment;

import kotlin.jvm.functions.Function1;

// Passes edited text to the LifestyleFragment handler chosen by kind.
public final class LifestyleCallback implements Function1 {
    public final LifestyleFragment fragment;
    public final int kind;

    public LifestyleCallback(LifestyleFragment lifestyleFragment, int kind) {
        this.kind = kind;
        this.fragment = lifestyleFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 to 2 are explicit, and any other kind updates leisure activities. A non-String
        // value fails at the cast.
        switch (this.kind) {
            case 0:
                return LifestyleFragment.updateHobbies(this.fragment, (String) value);
            case 1:
                return LifestyleFragment.updateDailyRoutines(this.fragment, (String) value);
            case 2:
                return LifestyleFragment.updateConsumerAttitude(this.fragment, (String) value);
            default:
                return LifestyleFragment.updateLeisureActivities(this.fragment, (String) value);
        }
    }
}
