/*
 * Delivers text changes for the four special-trait fields to SpecialFragment. The handler is
 * picked by the constructor tag, and the value is cast to String.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.SpecialFragment;

import kotlin.jvm.functions.Function1;

/**
 * Text-change callbacks of {@link SpecialFragment}; {@code kind} selects which one runs.
 */
public final class SpecialStringFunction implements Function1 {

    public final int kind; public final SpecialFragment fragment;

    public SpecialStringFunction(SpecialFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Symbolic items, equipment and other traits take tags 0 to 2 here. TraitDraftFunction
        // orders the same four fields differently from its tag 13 onward.
        switch (kind) {
            case 0:
                return SpecialFragment.onSymbolicItemsChanged(fragment, (String) p1);

            case 1:
                return SpecialFragment.onEquipmentChanged(fragment, (String) p1);

            case 2:
                return SpecialFragment.onOtherTraitsChanged(fragment, (String) p1);

            // Tag 3 and any other value update special abilities.
            default:
                return SpecialFragment.onSpecialAbilitiesChanged(fragment, (String) p1);

        }
    }
}
