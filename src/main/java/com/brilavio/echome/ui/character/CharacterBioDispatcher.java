/*
 * Adapts four static row-binding functions to Kotlin's three-argument function type, so one class
 * can serve several lists. The caseIndex chosen at construction picks the target, and each call
 * casts its arguments to that target's holder, item and Integer position.
 */
package com.brilavio.echome.ui.character;

import com.brilavio.echome.network.model.LifeEvent;

import kotlin.jvm.functions.Function3;

public final class CharacterBioDispatcher implements Function3 {
    // Selects which binding invoke() dispatches to.
    public final int caseIndex;

    public CharacterBioDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseIndex) {
            case 0:
                return CharacterBioFragment.bindRadarHolder((RadarVH) obj, (RadarGroupData) obj2, (Integer) obj3);
            case 1:
                return CharacterBioFragment.bindStoryHolder((StoryVH) obj, (LifeEvent) obj2, (Integer) obj3);
            case 2:
                return CharacterBioFragment.bindOtherPageHolder((OtherPageVH) obj, (OtherPageData) obj2, (Integer) obj3);
            // Any index other than 0, 1 or 2 falls through to the ExperienceAdapter binding.
            default:
                return ExperienceAdapter.bindItem((PlotVH) obj, (PlotCardItem) obj2, (Integer) obj3);
        }
    }
}
