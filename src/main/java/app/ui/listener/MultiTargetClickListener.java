/*
 * Shared click listener for eight handlers on different screens, each taking three context objects
 * plus the clicked view. The three Object fields are kept in order and cast in onClick according
 * to the code. The four delete cases pass a PopupWindow first, then the owning screen, then the
 * plot or message; the sticker tab case passes tab, adapter and holder; the tag cases pass
 * fragment, holder and tag; the profile option case passes a bottom sheet, a Function1 and the
 * option.
 */
package app.ui.listener;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brilavio.echome.network.model.ChatMessageItem;
import com.brilavio.echome.network.model.PlotBrief;
import com.brilavio.echome.network.model.TagItem;
import com.brilavio.echome.ui.MyCreationActivity;
import com.brilavio.echome.ui.PlotChatActivity;
import com.brilavio.echome.ui.RoleChatActivity;
import com.brilavio.echome.ui.adapter.StickerTab;
import com.brilavio.echome.ui.adapter.StickerTabAdapter;
import com.brilavio.echome.ui.dialog.ScenePlayerProfileConfirmDialogFragment;
import com.brilavio.echome.ui.dialog.SceneProfileSelectOption;
import com.brilavio.echome.ui.main.CharacterFragment;
import com.brilavio.echome.ui.main.PlotFragment;
import com.brilavio.echome.ui.main.ProfilePlotTabFragment;
import com.brilavio.echome.ui.main.TagVH;

import kotlin.jvm.functions.Function1;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order matters: first, second and third must line up with the casts for the given
     * code, e.g. code 2 needs a PopupWindow, a RoleChatActivity and a ChatMessageItem in that
     * order.
     */
    public MultiTargetClickListener(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 6 are listed; 7 and every other value go to the plot tab delete confirmation,
        // so an unknown code is cast as a PopupWindow, a ProfilePlotTabFragment and a PlotBrief.
        switch (this.type) {
            case 0:
                MyCreationActivity.onDeletePlotClick((PopupWindow) this.first, (MyCreationActivity) this.second, (PlotBrief) this.third, view);
                return;
            case 1:
                PlotChatActivity.deleteMessageFromPopup((PopupWindow) this.first, (PlotChatActivity) this.second, (ChatMessageItem) this.third, view);
                return;
            case 2:
                RoleChatActivity.onDeletePopupClick((PopupWindow) this.first, (RoleChatActivity) this.second, (ChatMessageItem) this.third, view);
                return;
            case 3:
                StickerTabAdapter.onTabClick((StickerTab) this.first, (StickerTabAdapter) this.second, (StickerTabAdapter.TabVH) this.third, view);
                return;
            case 4:
                ScenePlayerProfileConfirmDialogFragment.onOptionClicked((BottomSheetDialog) this.first, (Function1) this.second, (SceneProfileSelectOption) this.third, view);
                return;
            case 5:
                CharacterFragment.onTagClick((CharacterFragment) this.first, (TagVH) this.second, (TagItem) this.third, view);
                return;
            case 6:
                PlotFragment.onTagClicked((PlotFragment) this.first, (TagVH) this.second, (TagItem) this.third, view);
                return;
            default:
                ProfilePlotTabFragment.confirmDeletePlot((PopupWindow) this.first, (ProfilePlotTabFragment) this.second, (PlotBrief) this.third, view);
                return;
        }
    }
}
