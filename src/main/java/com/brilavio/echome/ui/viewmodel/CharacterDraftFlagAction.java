package com.brilavio.echome.ui.viewmodel;

import kotlin.jvm.functions.Function1;

public final class CharacterDraftFlagAction implements Function1 {
    public final int lambdaId;
    public final boolean flag;

    public CharacterDraftFlagAction(int lambdaId, boolean flag) {
        this.lambdaId = lambdaId;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The id picks the target setter, and every id outside 0 and 1 falls through to
        // withIdentityHidden. The flag is passed unchanged, and obj must be a CharacterBasicDraft or
        // the cast throws.
        switch (this.lambdaId) {
            case 0:
                return CharacterCreateViewModel.withAllowReuse(this.flag, (CharacterBasicDraft) obj);
            case 1:
                return CharacterCreateViewModel.withIsPublic(this.flag, (CharacterBasicDraft) obj);
            default:
                return CharacterCreateViewModel.withIdentityHidden(this.flag, (CharacterBasicDraft) obj);
        }
    }
}
