/*
 * Delivers text changes for eight relationship fields to RelationshipFragment through one
 * Function1 type. The tag fixed at construction picks the field, and the incoming value is cast to
 * String.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.RelationshipFragment;

import kotlin.jvm.functions.Function1;

/**
 * Text-change callbacks of {@link RelationshipFragment}; {@code kind} selects which one runs.
 */
public final class RelationshipStringFunction implements Function1 {

    public final int kind; public final RelationshipFragment fragment;

    public RelationshipStringFunction(RelationshipFragment activity, int kind) {
        this.kind = kind;
        this.fragment = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        // This numbering (family 0, friends 1, rivals 2, love 3, conflict 4, group 5, social 6)
        // does not match TraitDraftFunction's relationship tags 1 to 8, so a tag from one class
        // cannot be reused in the other.
        switch (kind) {
            case 0:
                return RelationshipFragment.onFamilyRelationChanged(fragment, (String) p1);

            case 1:
                return RelationshipFragment.onFriendRelationChanged(fragment, (String) p1);

            case 2:
                return RelationshipFragment.onRivalsOrEnemiesChanged(fragment, (String) p1);

            case 3:
                return RelationshipFragment.onLoveViewChanged(fragment, (String) p1);

            case 4:
                return RelationshipFragment.onConflictResponseChanged(fragment, (String) p1);

            case 5:
                return RelationshipFragment.onGroupRoleChanged(fragment, (String) p1);

            case 6:
                return RelationshipFragment.onSocialAttitudeChanged(fragment, (String) p1);

            // Tag 7 and any value outside 0 to 6 reach this final handler.
            default:
                return RelationshipFragment.onOthersReviewChanged(fragment, (String) p1);

        }
    }
}
