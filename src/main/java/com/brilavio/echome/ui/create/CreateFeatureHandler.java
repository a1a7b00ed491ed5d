/*
 * Adapts two creation-screen row bindings to a three-argument Kotlin function, passing the
 * captured fragment along with the holder, item and Integer position.
 */
package com.brilavio.echome.ui.create;

import com.brilavio.echome.base.BaseFragment;
import com.brilavio.echome.ui.viewmodel.DialogueExampleDraft;

import kotlin.jvm.functions.Function3;

public final class CreateFeatureHandler implements Function3 {
    // Selects which binding invoke() dispatches to; also decides the fragment's concrete type.
    public final int caseIndex;
    public final BaseFragment fragment;

    public CreateFeatureHandler(BaseFragment baseFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseIndex) {
            case 0:
                // Index 0 requires the fragment to be a BasicInfoFragment, and any other index
                // casts it to DialogueFragment. A mismatched pair therefore throws
                // ClassCastException on the first call, not at construction.
                return BasicInfoFragment.bindFeatureTag((BasicInfoFragment) this.fragment, (FeatureTagVH) obj, (FeatureTagInput) obj2, (Integer) obj3);
            default:
                return DialogueFragment.bindExample((DialogueFragment) this.fragment, (DialogueFragment.ExampleVH) obj, (DialogueExampleDraft) obj2, (Integer) obj3);
        }
    }
}
