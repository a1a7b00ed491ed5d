package com.brilavio.echome.ui.widget;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

public final class HolderFactory implements Function1 {
    public final int lambdaId;

    public HolderFactory(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0 and 1 expect a ViewGroup argument, but every other id passes a String to
        // TrendStreamVH.formatLabel.
        switch (this.lambdaId) {
            case 0:
                return RoleInfoPanelView.createKeyAttrHolder((ViewGroup) obj);
            case 1:
                return RoleInfoPanelView.createTagChipHolder((ViewGroup) obj);
            default:
                return TrendStreamVH.formatLabel((String) obj);
        }
    }
}
