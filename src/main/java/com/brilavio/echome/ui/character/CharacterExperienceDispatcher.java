/*
 * Wraps one of two CharacterExperienceFragment actions on a PlotCardItem as a one-argument Kotlin
 * function. The fragment is captured at construction and passed to the static target on each call.
 */
package com.brilavio.echome.ui.character;

import kotlin.jvm.functions.Function1;

public final class CharacterExperienceDispatcher implements Function1 {
    // Selects which handler invoke() dispatches to.
    public final int caseIndex;
    public final CharacterExperienceFragment fragment;

    public CharacterExperienceDispatcher(CharacterExperienceFragment characterExperienceFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = characterExperienceFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return CharacterExperienceFragment.openPlotDetail(this.fragment, (PlotCardItem) obj);
            // Every index except 0 explores the plot, and an argument that is not a PlotCardItem
            // throws ClassCastException.
            default:
                return CharacterExperienceFragment.explorePlot(this.fragment, (PlotCardItem) obj);
        }
    }
}
