/*
 * Click listener for one feature tag row. It forwards each click, with the tag's view holder and
 * the BasicInfoFragment, to either the tag-click handler or the delete handler chosen by
 * caseIndex.
 */
package com.brilavio.echome.ui.create;

import android.view.View;

public final class FeatureTagClickListener implements View.OnClickListener {
    // Selects which click handler onClick() dispatches to.
    public final int caseIndex;
    public final FeatureTagVH holder;
    public final BasicInfoFragment fragment;

    public FeatureTagClickListener(FeatureTagVH featureTagVH, BasicInfoFragment basicInfoFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = featureTagVH;
        this.fragment = basicInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                BasicInfoFragment.onFeatureTagClick(this.holder, this.fragment, view);
                return;
            // Any index other than 0 triggers deletion, so the click case must be built with
            // exactly 0.
            default:
                BasicInfoFragment.onFeatureTagDelete(this.holder, this.fragment, view);
                return;
        }
    }
}
