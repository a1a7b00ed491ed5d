/*
 * Wraps one text value and one selector id into a function object that writes the text into a
 * character draft through a CharacterCreateViewModel helper. The caller builds it with the text
 * and an id, then passes it wherever a one-argument function is expected. invoke receives the
 * draft and returns whatever the chosen helper returns. The object holds nothing beyond its two
 * final fields, so one instance can be applied to many drafts.
 */
package com.brilavio.echome.ui.viewmodel;

import kotlin.jvm.functions.Function1;

public final class CharacterDraftTextAction implements Function1 {
    public final int lambdaId;
    public final String text;

    /**
     * The parameters come text first, then id, which is the reverse of the field order; because
     * one is a String and the other an int, swapping them fails to compile.
     */
    public CharacterDraftTextAction(String text, int lambdaId) {
        this.lambdaId = lambdaId;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The id picks the target, and any id outside 0 to 11 goes to withRoleType. Ids 4 and 5
        // cast obj to DialogueExampleDraft, and all others cast it to CharacterBasicDraft. A draft
        // of the wrong type throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return CharacterCreateViewModel.withRace(this.text, (CharacterBasicDraft) obj);
            case 1:
                return CharacterCreateViewModel.withSexRole(this.text, (CharacterBasicDraft) obj);
            case 2:
                return CharacterCreateViewModel.withGender(this.text, (CharacterBasicDraft) obj);
            case 3:
                return CharacterCreateViewModel.withOpeningRemark(this.text, (CharacterBasicDraft) obj);
            case 4:
                return CharacterCreateViewModel.withLeft(this.text, (DialogueExampleDraft) obj);
            case 5:
                return CharacterCreateViewModel.withRight(this.text, (DialogueExampleDraft) obj);
            case 6:
                return CharacterCreateViewModel.withAgeText(this.text, (CharacterBasicDraft) obj);
            case 7:
                return CharacterCreateViewModel.withHeightText(this.text, (CharacterBasicDraft) obj);
            case 8:
                return CharacterCreateViewModel.withHiddenIdentity(this.text, (CharacterBasicDraft) obj);
            case 9:
                return CharacterCreateViewModel.withIdentity(this.text, (CharacterBasicDraft) obj);
            case 10:
                return CharacterCreateViewModel.withBackground(this.text, (CharacterBasicDraft) obj);
            case 11:
                return CharacterCreateViewModel.withName(this.text, (CharacterBasicDraft) obj);
            default:
                return CharacterCreateViewModel.withRoleType(this.text, (CharacterBasicDraft) obj);
        }
    }
}
