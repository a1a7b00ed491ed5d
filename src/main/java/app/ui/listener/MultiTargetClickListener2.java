/*
 * Lets one click listener class serve thirty different buttons and list rows across many screens,
 * adapters and dialogs by storing two untyped values and a kind. On each click the kind picks a
 * static handler and casts the two values to the types that handler expects. It then passes them
 * on with the clicked view. Whoever builds the listener must pair the kind with matching values,
 * because the casts are checked only when a click arrives.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brilavio.echome.data.db.SearchHistoryEntity;
import com.brilavio.echome.network.model.CharacterBrief;
import com.brilavio.echome.network.model.ChatMessageItem;
import com.brilavio.echome.network.model.Gift;
import com.brilavio.echome.network.model.GiftSummaryItem;
import com.brilavio.echome.network.model.PlotBrief;
import com.brilavio.echome.network.model.SkuItem;
import com.brilavio.echome.network.model.StickerItem;
import com.brilavio.echome.network.model.StickerPackageListItem;
import com.brilavio.echome.network.model.TagItem;
import com.brilavio.echome.network.model.VoiceProfile;
import com.brilavio.echome.ui.ChatReplyLanguageActivity;
import com.brilavio.echome.ui.MyCreationActivity;
import com.brilavio.echome.ui.PhilosophySchoolActivity;
import com.brilavio.echome.ui.PlotCardVH;
import com.brilavio.echome.ui.ReplyLanguageItem;
import com.brilavio.echome.ui.ReportActivity;
import com.brilavio.echome.ui.RoleChatActivity;
import com.brilavio.echome.ui.SearchActivity;
import com.brilavio.echome.ui.StickerPackageShopAdapter;
import com.brilavio.echome.ui.TrendingVH;
import com.brilavio.echome.ui.adapter.GiftAdapter;
import com.brilavio.echome.ui.adapter.GiftCabinetAdapter;
import com.brilavio.echome.ui.adapter.VoiceProfileAdapter;
import com.brilavio.echome.ui.coin.SkuVH;
import com.brilavio.echome.ui.create.OpenWorldSettingsFragment;
import com.brilavio.echome.ui.dialog.BottomSelectionDialogFragment;
import com.brilavio.echome.ui.dialog.CountryCodeDialog;
import com.brilavio.echome.ui.dialog.InputBarDialogFragment;
import com.brilavio.echome.ui.dialog.PhilosophySchoolPickerBottomSheetFragment;
import com.brilavio.echome.ui.dialog.RoleFeaturePickerDialogFragment;
import com.brilavio.echome.ui.dialog.RolePickerDialogFragment;
import com.brilavio.echome.ui.main.CharacterFragment;
import com.brilavio.echome.ui.main.PlotFragment;
import com.brilavio.echome.ui.rolechat.CustomStickerAdapter;
import com.brilavio.echome.ui.rolechat.LeftGiftVH;
import com.brilavio.echome.ui.rolechat.LeftImageVH;
import com.brilavio.echome.ui.rolechat.LeftTransferVH;
import com.brilavio.echome.ui.rolechat.MoreFunctionItem;
import com.brilavio.echome.ui.viewmodel.ReportTypeUi;

import kotlin.jvm.functions.Function1;

public final class MultiTargetClickListener2 implements View.OnClickListener {
    public final int kind;
    /**
     * First value handed to the handler. Usually this is the screen, adapter or holder that owns
     * the row, but for some kinds it is a data item, a popup window, an edit text, a string or a
     * Kotlin function.
     */
    public final Object target;
    /**
     * Second value handed to the handler. Usually this is the row's data item, but for kinds 1, 7,
     * 15, 16, 19, 25 and 28 it is the owning screen or holder, and for kind 23 a linear layout.
     */
    public final Object item;

    public MultiTargetClickListener2(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override public final void onClick(View view) {
        // Kinds 0 to 28 each map to one case, and 29 or any unlisted value goes to the transfer
        // tap handler. A mismatch between kind and stored values throws ClassCastException at
        // click time, not at construction.
        switch (kind) {
            case 0: ChatReplyLanguageActivity.onLanguageClicked((ChatReplyLanguageActivity) target, (ReplyLanguageItem) item, view); break;
            // Here the target is the popup window and the activity travels as the item, the
            // reverse of most cases.
            case 1: MyCreationActivity.onEditUnsupportedClick((PopupWindow) target, (MyCreationActivity) item, view); break;
            case 2: PhilosophySchoolActivity.openSchoolDetail((PhilosophySchoolActivity) target, (PhilosophySchoolActivity.PhilosophySchool) item, view); break;
            case 3: PlotCardVH.onCardClicked((PlotCardVH) target, (PlotBrief) item, view); break;
            case 4: ReportActivity.onTypeItemClicked((ReportActivity) target, (ReportTypeUi) item, view); break;
            case 5: RoleChatActivity.onMoreFunctionItemClick((RoleChatActivity) target, (MoreFunctionItem) item, view); break;
            case 6: RoleChatActivity.onStickerItemActionClick((RoleChatActivity) target, (StickerItem) item, view); break;
            // Target and item are swapped compared with most cases: the stored history entry comes
            // first and the search screen second.
            case 7: SearchActivity.onHistoryItemClick((SearchHistoryEntity) target, (SearchActivity) item, view); break;
            case 8: StickerPackageShopAdapter.onItemClick((StickerPackageShopAdapter) target, (StickerPackageListItem) item, view); break;
            case 9: TrendingVH.onCharacterClick((TrendingVH) target, (CharacterBrief) item, view); break;
            case 10: TrendingVH.onPlotClick((TrendingVH) target, (PlotBrief) item, view); break;
            case 11: GiftAdapter.onGiftClicked((GiftAdapter) target, (Gift) item, view); break;
            // Kinds 12 and 13 hold a Kotlin one-argument function as the target instead of an
            // owning object, and the handler receives it with the clicked item.
            case 12: GiftCabinetAdapter.RowVH.onSlotClicked((Function1) target, (GiftSummaryItem) item, view); break;
            case 13: VoiceProfileAdapter.ViewHolder.onProfileClicked((Function1) target, (VoiceProfile) item, view); break;
            case 14: SkuVH.onItemClick((SkuVH) target, (SkuItem) item, view); break;
            // Kinds 15 and 16 pass a row holder as target and the settings fragment as item, for
            // removing a term row or a place row.
            case 15: OpenWorldSettingsFragment.removeTermItem((OpenWorldSettingsFragment.TermVH) target, (OpenWorldSettingsFragment) item, view); break;
            case 16: OpenWorldSettingsFragment.removePlaceItem((OpenWorldSettingsFragment.PlaceVH) target, (OpenWorldSettingsFragment) item, view); break;
            case 17: BottomSelectionDialogFragment.onSelectionItemClick((BottomSelectionDialogFragment) target, (BottomSelectionDialogFragment.SelectionItem) item, view); break;
            case 18: CountryCodeDialog.onItemClicked((CountryCodeDialog) target, (CountryCodeDialog.Row.Item) item, view); break;
            // The target is the text field itself, so the send handler gets the field together
            // with the dialog fragment.
            case 19: InputBarDialogFragment.onSendClicked((EditText) target, (InputBarDialogFragment) item, view); break;
            case 20: PhilosophySchoolPickerBottomSheetFragment.onSchoolClick((PhilosophySchoolPickerBottomSheetFragment) target, (PhilosophySchoolActivity.PhilosophySchool) item, view); break;
            case 21: RoleFeaturePickerDialogFragment.onTagClick((RoleFeaturePickerDialogFragment) target, (TagItem) item, view); break;
            case 22: RolePickerDialogFragment.onRoleClicked((RolePickerDialogFragment) target, (CharacterBrief) item, view); break;
            // Kind 23 carries a linear layout as its item instead of a data model.
            case 23: CharacterFragment.onSortButtonClick((CharacterFragment) target, (LinearLayout) item, view); break;
            case 24: CharacterFragment.onSortItemClick((CharacterFragment) target, (TagItem) item, view); break;
            // The plot item is the target and the fragment the item, again reversed.
            case 25: PlotFragment.onCardClicked((PlotBrief) target, (PlotFragment) item, view); break;
            case 26: CustomStickerAdapter.dispatchStickerClick((CustomStickerAdapter) target, (StickerItem) item, view); break;
            case 27: LeftGiftVH.onGiftTap((LeftGiftVH) target, (ChatMessageItem) item, view); break;
            // Kind 28 stores a string as target and hands it to the image tap handler along with
            // its holder.
            case 28: LeftImageVH.onImageTap((String) target, (LeftImageVH) item, view); break;
            default: LeftTransferVH.onTransferTap((LeftTransferVH) target, (ChatMessageItem) item, view); break;
        }
    }
}
