/*
 * Works alongside DraftFunction for the remaining creation steps. Each instance stores a String
 * key and a tag, and invoke writes the key into the draft passed to it by calling the chosen
 * static routine on PersonalityFragment, RelationshipFragment, SkillsFragment or SpecialFragment,
 * returning that routine's result. No fragment is held, so the result depends only on the two
 * fields and the draft argument.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.PersonalityFragment;
import com.brilavio.echome.ui.create.RelationshipFragment;
import com.brilavio.echome.ui.create.SkillsFragment;
import com.brilavio.echome.ui.create.SpecialFragment;
import com.brilavio.echome.ui.viewmodel.PersonalityDraft;
import com.brilavio.echome.ui.viewmodel.RelationshipDraft;
import com.brilavio.echome.ui.viewmodel.SkillsAndAbilitiesDraft;
import com.brilavio.echome.ui.viewmodel.SpecialTraitsDraft;

import kotlin.jvm.functions.Function1;

/**
 * Applies {@code key} to a character-creation draft through one of the fragments' draft updaters;
 * {@code kind} selects the updater.
 */
public final class TraitDraftFunction implements Function1 {

    public final int kind; public final String key;

    public TraitDraftFunction(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object draft) {
        // Draft type by tag: 0 PersonalityDraft, 1 to 8 RelationshipDraft, 9 to 12
        // SkillsAndAbilitiesDraft, and 13 upward SpecialTraitsDraft. A draft of another type
        // throws ClassCastException at the cast.
        switch (kind) {
            // Only the hidden personality field is set here. The other personality fields go
            // through DraftFunction tags 25 to 29.
            case 0: return PersonalityFragment.withHidden(key, (PersonalityDraft) draft);
            case 1: return RelationshipFragment.withGroupRole(key, (RelationshipDraft) draft);
            case 2: return RelationshipFragment.withConflictResponse(key, (RelationshipDraft) draft);
            case 3: return RelationshipFragment.withSocialAttitude(key, (RelationshipDraft) draft);
            case 4: return RelationshipFragment.withOthersComments(key, (RelationshipDraft) draft);
            case 5: return RelationshipFragment.withRivalsOrEnemies(key, (RelationshipDraft) draft);
            case 6: return RelationshipFragment.withFamilyRelationships(key, (RelationshipDraft) draft);
            case 7: return RelationshipFragment.withFriendRelationships(key, (RelationshipDraft) draft);
            case 8: return RelationshipFragment.withViewOnLove(key, (RelationshipDraft) draft);
            case 9: return SkillsFragment.withInnateTalents(key, (SkillsAndAbilitiesDraft) draft);
            case 10: return SkillsFragment.withSkilledAbilities(key, (SkillsAndAbilitiesDraft) draft);
            case 11: return SkillsFragment.withSpecialTraining(key, (SkillsAndAbilitiesDraft) draft);
            case 12: return SkillsFragment.withWeaknesses(key, (SkillsAndAbilitiesDraft) draft);
            case 13: return SpecialFragment.withEquipmentOrCompanions(key, (SpecialTraitsDraft) draft);
            case 14: return SpecialFragment.withSpecialAbilities(key, (SpecialTraitsDraft) draft);
            case 15: return SpecialFragment.withSymbolicItems(key, (SpecialTraitsDraft) draft);
            // Tag 16 and any value outside 0 to 15 set the other special traits.
            default: return SpecialFragment.withOtherSpecialTraits(key, (SpecialTraitsDraft) draft);
        }
    }
}
