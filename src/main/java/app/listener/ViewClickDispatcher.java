/*
 * Shared click listener that holds an untyped target and a final action code. On click it casts
 * the target to the type the code implies and calls that type's static handler with the target and
 * the clicked view. The targets include dialogs, bottom sheets, fragments, chat view holders, a
 * popup window and the title bar, so the caller must pair each code with a matching target.
 */
package app.listener;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.echome.ui.dialog.AgreementDialogFragment;
import com.brilavio.echome.ui.dialog.BackgroundPickerDialogFragment;
import com.brilavio.echome.ui.dialog.BirthdayPickerDialogFragment;
import com.brilavio.echome.ui.dialog.CheckinRewardDialogFragment;
import com.brilavio.echome.ui.dialog.FilterDialogFragment;
import com.brilavio.echome.ui.dialog.GiftDetailDialogFragment;
import com.brilavio.echome.ui.dialog.InsufficientBalanceDialogFragment;
import com.brilavio.echome.ui.dialog.LetterReadBottomSheetFragment;
import com.brilavio.echome.ui.dialog.PhilosophySchoolPickerBottomSheetFragment;
import com.brilavio.echome.ui.dialog.PlotFilterBottomSheetFragment;
import com.brilavio.echome.ui.main.CharacterFragment;
import com.brilavio.echome.ui.main.PlotFragment;
import com.brilavio.echome.ui.main.ProfilePlotTabFragment;
import com.brilavio.echome.ui.main.SquareFragment;
import com.brilavio.echome.ui.rolechat.CustomStickerAdapter;
import com.brilavio.echome.ui.rolechat.LeftGiftVH;
import com.brilavio.echome.ui.rolechat.LeftImageVH;
import com.brilavio.echome.ui.rolechat.LeftStickerVH;
import com.brilavio.echome.ui.rolechat.LeftTransferVH;
import com.brilavio.echome.ui.rolechat.LeftVH;
import com.brilavio.echome.ui.rolechat.LeftVoiceVH;
import com.brilavio.echome.ui.widget.TitleBarView;

/**
 * 按 action 把点击转发给 target 对应的回调。
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Declared as Object so one class can serve every target type; its real type is checked only
     * by the cast inside onClick.
     */
    public final Object target;
    /**
     * Codes 0 to 20 name explicit cases; every other value is treated as the title bar back
     * action.
     */
    public final int action;

    public ViewClickDispatcher(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Example: new ViewClickDispatcher(fragment, 4) casts fragment to FilterDialogFragment and
        // runs its confirm handler. Passing a PlotFragment with code 4 is accepted by the
        // constructor but throws ClassCastException at click time.
        switch (action) {
            case 0:
                AgreementDialogFragment.onAgreeClicked((AgreementDialogFragment) target, v);
                return;
            case 1:
                BackgroundPickerDialogFragment.onConfirmClicked((BackgroundPickerDialogFragment) target, v);
                return;
            case 2:
                BirthdayPickerDialogFragment.onConfirmClicked((BirthdayPickerDialogFragment) target, v);
                return;
            case 3:
                CheckinRewardDialogFragment.onClaimClick((CheckinRewardDialogFragment) target, v);
                return;
            case 4:
                FilterDialogFragment.onConfirmClicked((FilterDialogFragment) target, v);
                return;
            case 5:
                GiftDetailDialogFragment.onCloseClicked((GiftDetailDialogFragment) target, v);
                return;
            case 6:
                InsufficientBalanceDialogFragment.onRechargeClicked((InsufficientBalanceDialogFragment) target, v);
                return;
            case 7:
                LetterReadBottomSheetFragment.onFinishClicked((LetterReadBottomSheetFragment) target, v);
                return;
            case 8:
                PhilosophySchoolPickerBottomSheetFragment.onConfirmClick((PhilosophySchoolPickerBottomSheetFragment) target, v);
                return;
            case 9:
                PlotFilterBottomSheetFragment.onConfirmClick((PlotFilterBottomSheetFragment) target, v);
                return;
            case 10:
                CharacterFragment.onFilterButtonClick((CharacterFragment) target, v);
                return;
            case 11:
                PlotFragment.onFilterButtonClick((PlotFragment) target, v);
                return;
            // Code 12 is the one case whose target is a PopupWindow rather than a fragment, view
            // holder or view.
            case 12:
                ProfilePlotTabFragment.dismissPopupWindow((PopupWindow) target, v);
                return;
            case 13:
                SquareFragment.onSearchClick((SquareFragment) target, v);
                return;
            // Code 14 casts only to the generic RecyclerView.ViewHolder, so any holder type passes
            // the cast here.
            case 14:
                CustomStickerAdapter.openStickerAlbumOnClick((RecyclerView.ViewHolder) target, v);
                return;
            // Codes 15 to 19 each use the avatar double-tap handler of a different left-side chat
            // holder type; code 20, for the voice holder, uses an avatar click handler instead.
            case 15:
                LeftGiftVH.onAvatarDoubleTap((LeftGiftVH) target, v);
                return;
            case 16:
                LeftImageVH.onAvatarDoubleTap((LeftImageVH) target, v);
                return;
            case 17:
                LeftStickerVH.onAvatarDoubleTap((LeftStickerVH) target, v);
                return;
            case 18:
                LeftTransferVH.onAvatarDoubleTap((LeftTransferVH) target, v);
                return;
            case 19:
                LeftVH.onAvatarDoubleTap((LeftVH) target, v);
                return;
            case 20:
                LeftVoiceVH.onAvatarClick((LeftVoiceVH) target, v);
                return;
            // Reached by 21 and by any other unlisted code, including negatives, so a wrong code
            // falls back to the title bar and then fails the cast unless the target is a
            // TitleBarView.
            default:
                TitleBarView.onBackClicked((TitleBarView) target, v);
                return;
        }
    }
}
