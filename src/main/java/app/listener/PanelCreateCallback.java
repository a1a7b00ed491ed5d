/*
 * One-argument Kotlin factory that, given a parent ViewGroup, returns the holder made by one of
 * six static creators on the role theater sheet, sticker picker sheet, role info panel and world
 * book panel.
 */
package app.listener;

import android.view.ViewGroup;

import com.brilavio.echome.ui.dialog.RoleTheaterBottomSheetFragment;
import com.brilavio.echome.ui.dialog.StickerPickerBottomSheetFragment;
import com.brilavio.echome.ui.widget.RoleInfoPanelView;
import com.brilavio.echome.ui.widget.WorldBookPanelView;

import kotlin.jvm.functions.Function1;

public final class PanelCreateCallback implements Function1 {
    /**
     * No owner object is kept, because each creator it reaches is called with the parent alone.
     */
    public final int action;

    public PanelCreateCallback(int action) {
        this.action = action;
    }

    @Override
    public Object invoke(Object p1) {
        switch (action) {
            case 0:
                return RoleTheaterBottomSheetFragment.createRoleHolder((ViewGroup) p1);
            case 1:
                return StickerPickerBottomSheetFragment.createStickerHolder((ViewGroup) p1);
            case 2:
                return RoleInfoPanelView.createResourceHolder((ViewGroup) p1);
            case 3:
                return RoleInfoPanelView.createSubTabHolder((ViewGroup) p1);
            case 4:
                return WorldBookPanelView.createTagVH((ViewGroup) p1);
            // Codes 0 to 4 are explicit, and any other value, such as 5 or 99, builds a trend
            // stream holder.
            default:
                return WorldBookPanelView.createTrendStreamVH((ViewGroup) p1);
        }
    }
}
