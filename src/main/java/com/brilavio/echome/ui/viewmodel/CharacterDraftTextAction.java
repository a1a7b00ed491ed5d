package com.brilavio.echome.ui.viewmodel;

import kotlin.jvm.functions.Function1;

public final class CharacterDraftTextAction implements Function1 {
    public final int lambdaId;
    public final String text;

    public CharacterDraftTextAction(String text, int lambdaId) {
        this.lambdaId = lambdaId;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The id picks the target, and any id outside 0 to 11 goes to lambda$64. Ids 4 and 5 cast
        // obj to DialogueExampleDraft, and all others cast it to CharacterBasicDraft. A draft of
        // the wrong type throws ClassCastException. The ids are not in lambda-number order; 11
        // maps to lambda$72, so renumbering must keep each pair intact.
        switch (this.lambdaId) {
            case 0:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$60(this.text, (CharacterBasicDraft) obj);
            case 1:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$62(this.text, (CharacterBasicDraft) obj);
            case 2:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$71(this.text, (CharacterBasicDraft) obj);
            case 3:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$73(this.text, (CharacterBasicDraft) obj);
            case 4:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$74(this.text, (DialogueExampleDraft) obj);
            case 5:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$75(this.text, (DialogueExampleDraft) obj);
            case 6:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$76(this.text, (CharacterBasicDraft) obj);
            case 7:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$78(this.text, (CharacterBasicDraft) obj);
            case 8:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$79(this.text, (CharacterBasicDraft) obj);
            case 9:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$80(this.text, (CharacterBasicDraft) obj);
            case 10:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$81(this.text, (CharacterBasicDraft) obj);
            case 11:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$72(this.text, (CharacterBasicDraft) obj);
            default:
                return CharacterCreateViewModel.saveCurrentStepDraft$lambda$82$lambda$64(this.text, (CharacterBasicDraft) obj);
        }
    }
}
