/*
 * A function object selected by lambdaId. Ids 0 to 2 cancel a stored okhttp Call through the
 * stream-failure handler of one of three view models, and any other id applies a stored feature
 * list to a character draft.
 */
package com.brilavio.echome.ui.viewmodel;

import java.util.List;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;

public final class StreamFailureHandler implements Function1 {
    public final int lambdaId;
    public final Object target;

    /**
     * target must be a Call for ids 0 to 2 and a List for any other id, or invoke throws
     * ClassCastException.
     */
    public StreamFailureHandler(Object target, int lambdaId) {
        this.lambdaId = lambdaId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                return ChatDetailViewModel.cancelStreamCall((Call) this.target, (Throwable) obj);
            case 1:
                return GiftShopViewModel.cancelStreamCall((Call) this.target, (Throwable) obj);
            case 2:
                return PlotChatViewModel.cancelStreamCall((Call) this.target, (Throwable) obj);
            default:
                return CharacterCreateViewModel.withFeatures((List) this.target, (CharacterBasicDraft) obj);
        }
    }
}
