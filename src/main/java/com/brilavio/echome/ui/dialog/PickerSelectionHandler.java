/*
 * Adapts the item binding of four picker dialogs to a three-argument Kotlin function, forwarding
 * the captured dialog fragment with the holder, item and Integer position. caseIndex fixes both
 * the target binding and the fragment type the call expects.
 */
package com.brilavio.echome.ui.dialog;

import androidx.fragment.app.DialogFragment;

import com.brilavio.echome.network.model.TagItem;
import com.brilavio.echome.ui.PhilosophySchoolActivity;
import com.brilavio.echome.ui.PhilosophySchoolActivity.SchoolVH;

import kotlin.jvm.functions.Function3;

public final class PickerSelectionHandler implements Function3 {
    // Selects which binding invoke() dispatches to; also decides the fragment's concrete type.
    public final int caseIndex;
    public final DialogFragment fragment;

    public PickerSelectionHandler(DialogFragment dialogFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = dialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseIndex) {
            case 0:
                // Index 0 needs a BackgroundPickerDialogFragment, 1 a
                // PhilosophySchoolPickerBottomSheetFragment and 2 a
                // RoleFeaturePickerDialogFragment. A mismatched fragment throws ClassCastException
                // when invoked.
                return BackgroundPickerDialogFragment.bindItem((BackgroundPickerDialogFragment) this.fragment, (BgVH) obj, (BgOption) obj2, (Integer) obj3);
            case 1:
                return PhilosophySchoolPickerBottomSheetFragment.bindSchoolItem((PhilosophySchoolPickerBottomSheetFragment) this.fragment, (SchoolVH) obj, (PhilosophySchoolActivity.PhilosophySchool) obj2, (Integer) obj3);
            case 2:
                return RoleFeaturePickerDialogFragment.bindChip((RoleFeaturePickerDialogFragment) this.fragment, (FeatureChipVH) obj, (TagItem) obj2, (Integer) obj3);
            default:
                // Every other index treats the fragment as a sticker picker, whose item is itself
                // an Integer, so the second argument is cast to Integer here as well.
                return StickerPickerBottomSheetFragment.onBindSticker((StickerPickerBottomSheetFragment) this.fragment, (StickerVH) obj, (Integer) obj2, (Integer) obj3);
        }
    }
}
