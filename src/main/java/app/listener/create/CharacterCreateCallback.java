/*
 * Adapts eighteen CharacterCreateActivity handlers to the Kotlin Function1 interface, so each can
 * be passed wherever a one-argument callback is expected. Each instance keeps the activity and a
 * kind code. invoke casts its untyped argument to the type that kind's handler takes and returns
 * the handler's result unchanged. Callers must pair each kind with values of the matching type,
 * because the cast is the only check made.
 */
package app.listener.create;

import android.view.ViewGroup;

import com.brilavio.echome.ui.create.CharacterCreateActivity;
import com.brilavio.echome.ui.viewmodel.AppearanceDraft;
import com.brilavio.echome.ui.viewmodel.BackgroundStoryDraft;
import com.brilavio.echome.ui.viewmodel.CharacterBasicDraft;
import com.brilavio.echome.ui.viewmodel.DetailInfoDraft;
import com.brilavio.echome.ui.viewmodel.DialogueStyleDraft;
import com.brilavio.echome.ui.viewmodel.GoalsAndMotivationsDraft;
import com.brilavio.echome.ui.viewmodel.LifestyleDraft;
import com.brilavio.echome.ui.viewmodel.PersonalityDraft;
import com.brilavio.echome.ui.viewmodel.RelationshipDraft;
import com.brilavio.echome.ui.viewmodel.SkillsAndAbilitiesDraft;
import com.brilavio.echome.ui.viewmodel.SpecialTraitsDraft;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Passes a value to the CharacterCreateActivity handler chosen by kind.
public final class CharacterCreateCallback implements Function1 {
    public final CharacterCreateActivity activity;
    public final int kind;

    public CharacterCreateCallback(CharacterCreateActivity characterCreateActivity, int kind) {
        this.kind = kind;
        this.activity = characterCreateActivity;
    }

    /**
     * The argument arrives as Object because Function1 is used without type parameters. A value of
     * the wrong type for the chosen kind throws ClassCastException at the cast, while null passes
     * every cast and reaches the handler as null.
     */
    @Override
    public final Object invoke(Object value) {
        // For example, an instance built with kind 3 casts each incoming value to
        // CharacterBasicDraft and forwards it to onBasicDraftChanged.
        switch (this.kind) {
            case 0:
                return CharacterCreateActivity.onPublishResult(this.activity, (Boolean) value);
            case 1:
                return CharacterCreateActivity.showPublishError(this.activity, (String) value);
            case 2:
                return CharacterCreateActivity.onRoleImageUriChanged(this.activity, (String) value);
            case 3:
                return CharacterCreateActivity.onBasicDraftChanged(this.activity, (CharacterBasicDraft) value);
            case 4:
                return CharacterCreateActivity.onDetailInfoDraftChanged(this.activity, (DetailInfoDraft) value);
            case 5:
                return CharacterCreateActivity.onAppearanceDraftChanged(this.activity, (AppearanceDraft) value);
            case 6:
                return CharacterCreateActivity.onPersonalityDraftChanged(this.activity, (PersonalityDraft) value);
            case 7:
                return CharacterCreateActivity.onBackgroundStoryDraftChanged(this.activity, (BackgroundStoryDraft) value);
            case 8:
                return CharacterCreateActivity.onRelationshipDraftChanged(this.activity, (RelationshipDraft) value);
            case 9:
                return CharacterCreateActivity.onGoalsDraftChanged(this.activity, (GoalsAndMotivationsDraft) value);
            case 10:
                return CharacterCreateActivity.onLifestyleDraftChanged(this.activity, (LifestyleDraft) value);
            case 11:
                return CharacterCreateActivity.createTagViewHolder(this.activity, (ViewGroup) value);
            case 12:
                return CharacterCreateActivity.onAvatarUriChanged(this.activity, (String) value);
            case 13:
                return CharacterCreateActivity.onDialogueStyleDraftChanged(this.activity, (DialogueStyleDraft) value);
            case 14:
                return CharacterCreateActivity.onSkillsDraftChanged(this.activity, (SkillsAndAbilitiesDraft) value);
            case 15:
                return CharacterCreateActivity.onSpecialTraitsDraftChanged(this.activity, (SpecialTraitsDraft) value);
            // Kind 16 and the default both take a raw List. The cast does not check element types,
            // so the handler sees whatever elements the caller put in.
            case 16:
                return CharacterCreateActivity.onDialogueExamplesChanged(this.activity, (List) value);
            // Any kind above 16 or below 0 lands here and is treated as a radar-traits list.
            default:
                return CharacterCreateActivity.onRadarTraitsChanged(this.activity, (List) value);
        }
    }
}
