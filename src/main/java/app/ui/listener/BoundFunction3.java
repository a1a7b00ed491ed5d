/*
 * Adapts ten three-argument callbacks to Kotlin's Function3. Most of them receive a holder object,
 * its item and an Integer position. A single owner is stored with a kind code, and invoke casts
 * the owner and the three arguments to the chosen handler's types and returns its result. Kind 2
 * is the exception: it takes a View, a chat message and a Boolean instead of a position.
 */
package app.ui.listener;

import android.view.View;

import com.brilavio.echome.data.db.SearchHistoryEntity;
import com.brilavio.echome.data.local.LocalDraftItem;
import com.brilavio.echome.network.model.CharacterBrief;
import com.brilavio.echome.network.model.ChatMessageItem;
import com.brilavio.echome.network.model.SkuItem;
import com.brilavio.echome.network.model.WordbookItem;
import com.brilavio.echome.ui.DraftListFragment;
import com.brilavio.echome.ui.DraftVH;
import com.brilavio.echome.ui.HistoryVH;
import com.brilavio.echome.ui.PhilosophySchoolActivity;
import com.brilavio.echome.ui.PlotChatActivity;
import com.brilavio.echome.ui.SearchActivity;
import com.brilavio.echome.ui.WordbookActivity;
import com.brilavio.echome.ui.WordbookVH;
import com.brilavio.echome.ui.coin.CoinPurchaseFragment;
import com.brilavio.echome.ui.coin.SkuVH;
import com.brilavio.echome.ui.create.BondItem;
import com.brilavio.echome.ui.create.CharacterCreateActivity;
import com.brilavio.echome.ui.create.CreateTab;
import com.brilavio.echome.ui.create.CreateTagVH;
import com.brilavio.echome.ui.create.MainWorldSettingsFragment;
import com.brilavio.echome.ui.dialog.BottomSelectionDialogFragment;
import com.brilavio.echome.ui.dialog.RolePickerDialogFragment;
import com.brilavio.echome.ui.dialog.RoleVH;

import kotlin.jvm.functions.Function3;

/** Three-argument callback bound to one target; {@code kind} selects the target handler. */
public final class BoundFunction3 implements Function3 {
    public final Object target;
    /**
     * Values 0 to 8 select explicit cases, and every other value reaches the role picker handler.
     */
    public final int kind;

    public BoundFunction3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        // In the Integer cases the position stays boxed, so a null third argument is forwarded
        // rather than unboxed here.
        switch (this.kind) {
            case 0:
                return DraftListFragment.bindDraftHolder((DraftListFragment) this.target, (DraftVH) first, (LocalDraftItem) second, (Integer) third);
            case 1:
                return PhilosophySchoolActivity.bindSchoolItem((PhilosophySchoolActivity) this.target, (PhilosophySchoolActivity.SchoolVH) first, (PhilosophySchoolActivity.PhilosophySchool) second, (Integer) third);
            case 2:
                // This is the only case whose third argument is a Boolean, so passing an Integer
                // position here throws ClassCastException.
                return PlotChatActivity.showMessageDeleteMenu((PlotChatActivity) this.target, (View) first, (ChatMessageItem) second, (Boolean) third);
            case 3:
                return SearchActivity.bindHistoryItem((SearchActivity) this.target, (HistoryVH) first, (SearchHistoryEntity) second, (Integer) third);
            case 4:
                return WordbookActivity.bindItem((WordbookActivity) this.target, (WordbookVH) first, (WordbookItem) second, (Integer) third);
            case 5:
                return CoinPurchaseFragment.bindSkuItem((CoinPurchaseFragment) this.target, (SkuVH) first, (SkuItem) second, (Integer) third);
            case 6:
                return CharacterCreateActivity.bindTagItem((CharacterCreateActivity) this.target, (CreateTagVH) first, (CreateTab) second, (Integer) third);
            case 7:
                // Kind 7 uses MainWorldSettingsFragment's own nested RoleVH, while the default
                // case uses the separately imported RoleVH class. The two types are not
                // interchangeable.
                return MainWorldSettingsFragment.bindRoleItem((MainWorldSettingsFragment) this.target, (MainWorldSettingsFragment.RoleVH) first, (BondItem) second, (Integer) third);
            case 8:
                return BottomSelectionDialogFragment.bindSelectionItem((BottomSelectionDialogFragment) this.target, (BottomSelectionDialogFragment.SelectionVH) first, (BottomSelectionDialogFragment.SelectionItem) second, (Integer) third);
            default:
                return RolePickerDialogFragment.bindRole((RolePickerDialogFragment) this.target, (RoleVH) first, (CharacterBrief) second, (Integer) third);
        }
    }
}
