package com.brilavio.echome.ui.viewmodel;

import java.util.List;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;

public final class StreamFailureHandler implements Function1 {
    public final int lambdaId;
    public final Object target;

    public StreamFailureHandler(Object target, int lambdaId) {
        this.lambdaId = lambdaId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0 to 2 need a Call target and a Throwable argument. Any other id casts the target to
        // List and the argument to CharacterBasicDraft instead, so the id must match how the
        // target was built.
        switch (this.lambdaId) {
            case 0:
                return ChatDetailViewModel.consumeStreamReply$lambda$12((Call) this.target, (Throwable) obj);
            case 1:
                return GiftShopViewModel.sendGiftStream$lambda$10((Call) this.target, (Throwable) obj);
            case 2:
                return PlotChatViewModel.startEventPlotStream$lambda$1((Call) this.target, (Throwable) obj);
            default:
                return CharacterCreateViewModel.generateAvatar$lambda$22$lambda$20$lambda$18$lambda$17((List) this.target, (CharacterBasicDraft) obj);
        }
    }
}
