/*
 * Builds draft-transform functions for the character-creation steps. Each instance holds a String
 * key and a tag, and invoke applies the key to the draft it receives by calling the matching
 * static routine on the appearance, background, detail, dialogue, lifestyle, motivation or
 * personality fragment. It returns that routine's result. No fragment is captured, so the same
 * object works on whichever draft is passed at call time.
 */
package app.listener.create;

import com.brilavio.echome.ui.create.AppearanceFragment;
import com.brilavio.echome.ui.create.BackgroundFragment;
import com.brilavio.echome.ui.create.DetailInfoFragment;
import com.brilavio.echome.ui.create.DialogueFragment;
import com.brilavio.echome.ui.create.LifestyleFragment;
import com.brilavio.echome.ui.create.MotivationFragment;
import com.brilavio.echome.ui.create.PersonalityFragment;
import com.brilavio.echome.ui.viewmodel.AppearanceDraft;
import com.brilavio.echome.ui.viewmodel.BackgroundStoryDraft;
import com.brilavio.echome.ui.viewmodel.DetailInfoDraft;
import com.brilavio.echome.ui.viewmodel.DialogueStyleDraft;
import com.brilavio.echome.ui.viewmodel.GoalsAndMotivationsDraft;
import com.brilavio.echome.ui.viewmodel.LifestyleDraft;
import com.brilavio.echome.ui.viewmodel.PersonalityDraft;

import kotlin.jvm.functions.Function1;

/**
 * Applies {@code key} to a character-creation draft through one of the fragments' draft updaters;
 * {@code kind} selects the updater.
 */
public final class DraftFunction implements Function1 {

    /**
     * key is the value written into the draft. kind fixes which field it goes into and which draft
     * type invoke expects.
     */
    public final int kind; public final String key;

    public DraftFunction(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object draft) {
        // Tags group by draft type: 0 to 7 AppearanceDraft, 8 to 10 BackgroundStoryDraft, 11 to 15
        // DetailInfoDraft, 16 DialogueStyleDraft, 17 to 20 LifestyleDraft, 21 to 24
        // GoalsAndMotivationsDraft, and 25 upward PersonalityDraft. A draft of another type throws
        // ClassCastException.
        switch (kind) {
            case 0: return AppearanceFragment.withBodyType(key, (AppearanceDraft) draft);
            case 1: return AppearanceFragment.withFirstImpression(key, (AppearanceDraft) draft);
            case 2: return AppearanceFragment.withHairDescription(key, (AppearanceDraft) draft);
            case 3: return AppearanceFragment.withAppearanceOverview(key, (AppearanceDraft) draft);
            case 4: return AppearanceFragment.withDistinctiveMarks(key, (AppearanceDraft) draft);
            case 5: return AppearanceFragment.withSkinFeatures(key, (AppearanceDraft) draft);
            case 6: return AppearanceFragment.withFaceDescription(key, (AppearanceDraft) draft);
            case 7: return AppearanceFragment.withFacialFeatures(key, (AppearanceDraft) draft);
            // Education appears twice, so pick the tag carefully: tag 8 goes to
            // BackgroundFragment's story draft, and tag 12 goes to DetailInfoFragment's draft.
            case 8: return BackgroundFragment.withEducation(key, (BackgroundStoryDraft) draft);
            case 9: return BackgroundFragment.withSetbacks(key, (BackgroundStoryDraft) draft);
            case 10: return BackgroundFragment.withFamily(key, (BackgroundStoryDraft) draft);
            case 11: return DetailInfoFragment.withAdvantages(key, (DetailInfoDraft) draft);
            case 12: return DetailInfoFragment.withEducation(key, (DetailInfoDraft) draft);
            case 13: return DetailInfoFragment.withHobby(key, (DetailInfoDraft) draft);
            case 14: return DetailInfoFragment.withNationality(key, (DetailInfoDraft) draft);
            case 15: return DetailInfoFragment.withMbti(key, (DetailInfoDraft) draft);
            case 16: return DialogueFragment.withTone(key, (DialogueStyleDraft) draft);
            // Lifestyle routines are named copyWith rather than with, but take the same arguments
            // in the same order, key first and then draft.
            case 17: return LifestyleFragment.copyWithConsumerAttitude(key, (LifestyleDraft) draft);
            case 18: return LifestyleFragment.copyWithHobbies(key, (LifestyleDraft) draft);
            case 19: return LifestyleFragment.copyWithDailyRoutines(key, (LifestyleDraft) draft);
            case 20: return LifestyleFragment.copyWithLeisureActivities(key, (LifestyleDraft) draft);
            case 21: return MotivationFragment.withGoal(key, (GoalsAndMotivationsDraft) draft);
            case 22: return MotivationFragment.withOtherMotivations(key, (GoalsAndMotivationsDraft) draft);
            case 23: return MotivationFragment.withTrauma(key, (GoalsAndMotivationsDraft) draft);
            case 24: return MotivationFragment.withCurrentState(key, (GoalsAndMotivationsDraft) draft);
            case 25: return PersonalityFragment.withCares(key, (PersonalityDraft) draft);
            case 26: return PersonalityFragment.withPublic(key, (PersonalityDraft) draft);
            case 27: return PersonalityFragment.withSecrets(key, (PersonalityDraft) draft);
            case 28: return PersonalityFragment.withFears(key, (PersonalityDraft) draft);
            // Tag 29 and every value outside 0 to 28, including negatives, set the personality
            // summary.
            default: return PersonalityFragment.withSummary(key, (PersonalityDraft) draft);
        }
    }
}
