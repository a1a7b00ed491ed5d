/*
 * Turns the change handlers of eight appearance text fields on AppearanceFragment into one
 * Function1 type. Each instance is fixed to one field by its tag, casts the incoming value to
 * String and returns what the handler returns.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.AppearanceFragment;

import kotlin.jvm.functions.Function1;

/**
 * Text-change callbacks of {@link AppearanceFragment}; {@code kind} selects which one runs.
 */
public final class AppearanceStringFunction implements Function1 {

    public final int kind; public final AppearanceFragment fragment;

    public AppearanceStringFunction(AppearanceFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Tags 0 to 6 map one-to-one to overview, body type, hair, facial features, face
        // description, first impression and distinctive marks. Whoever builds these instances
        // relies on this order, so reordering cases rewires fields.
        switch (kind) {
            case 0:
                return AppearanceFragment.onAppearanceOverviewChanged(fragment, (String) p1);

            case 1:
                return AppearanceFragment.onBodyTypeChanged(fragment, (String) p1);

            case 2:
                return AppearanceFragment.onHairDescriptionChanged(fragment, (String) p1);

            case 3:
                return AppearanceFragment.onFacialFeaturesChanged(fragment, (String) p1);

            case 4:
                return AppearanceFragment.onFaceDescriptionChanged(fragment, (String) p1);

            case 5:
                return AppearanceFragment.onFirstImpressionChanged(fragment, (String) p1);

            case 6:
                return AppearanceFragment.onDistinctiveMarksChanged(fragment, (String) p1);

            // Tag 7 and any out-of-range tag both update skin features.
            default:
                return AppearanceFragment.onSkinFeaturesChanged(fragment, (String) p1);
        }
    }
}
