/*
 * Gathers nine different one-argument callbacks from several activities, fragments and a dialog
 * behind Kotlin's Function1, so one class can stand in for all of them. The constructor stores a
 * kind code and two captured values. invoke switches on kind, casts the captured values and the
 * incoming argument to the types that handler expects, and returns whatever the static handler
 * returns. Both captured objects stay referenced for as long as this callback is held.
 */
package app.ui.listener;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilavio.echome.network.model.CharacterBrief;
import com.brilavio.echome.ui.CustomVoiceActivity;
import com.brilavio.echome.ui.MemoryDetailActivity;
import com.brilavio.echome.ui.RoleChatActivity;
import com.brilavio.echome.ui.adapter.StickerTab;
import com.brilavio.echome.ui.create.BasicInfoFragment;
import com.brilavio.echome.ui.create.MainWorldSettingsFragment;
import com.brilavio.echome.ui.create.MotivationFragment;
import com.brilavio.echome.ui.create.RadarFragment;
import com.brilavio.echome.ui.create.StoryWorldSettingsFragment;
import com.brilavio.echome.ui.dialog.CountryCodeDialog;
import com.brilavio.echome.ui.viewmodel.GoalsAndMotivationsDraft;
import com.brilavio.echome.ui.viewmodel.UploadType;
import com.brilavio.echome.ui.widget.StickerItemView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** One-argument callback with two captured values; {@code kind} selects the target handler. */
public final class BoundFunction1 implements Function1 {
    /**
     * Captured value passed as the first handler argument in every case. Its type depends on kind:
     * the activity for kind 0, but a List for kind 3 and an ArrayList for kind 5.
     */
    public final Object first;
    public final Object second;
    /**
     * Fixed at construction. Values 0 to 7 pick explicit cases, and any other value, including
     * negatives, reaches the country list handler.
     */
    public final int kind;

    /**
     * Parameters run kind first, then the two values in handler order, so callers must match the
     * order the chosen case expects.
     */
    public BoundFunction1(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Casts happen only here, so a kind paired with mismatched captured values fails with
        // ClassCastException when the callback first runs, not at construction.
        switch (this.kind) {
            case 0:
                return CustomVoiceActivity.onPermissionResult((CustomVoiceActivity) this.first, (UploadType) this.second, (Boolean) value);
            case 1:
                return MemoryDetailActivity.removeStickerView((MemoryDetailActivity) this.first, (FrameLayout) this.second, (StickerItemView) value);
            case 2:
                return RoleChatActivity.onPackageStickersLoaded((RoleChatActivity) this.first, (StickerTab.Package) this.second, (List) value);
            case 3:
                // Kind 3 is the case where the captured List comes first and the fragment second.
                return BasicInfoFragment.onGenderPicked((List) this.first, (BasicInfoFragment) this.second, (String) value);
            case 4:
                return MainWorldSettingsFragment.onRolePicked((MainWorldSettingsFragment.RoleVH) this.first, (MainWorldSettingsFragment) this.second, (CharacterBrief) value);
            case 5:
                // Kind 5 captures two lists and no screen object, and the draft arrives as the
                // argument.
                return MotivationFragment.withMotivations((ArrayList) this.first, (ArrayList) this.second, (GoalsAndMotivationsDraft) value);
            case 6:
                return RadarFragment.onDialogTextConfirmed((TextView) this.first, (RadarFragment) this.second, (String) value);
            case 7:
                return StoryWorldSettingsFragment.onBondRolePicked((StoryWorldSettingsFragment.BondVH) this.first, (StoryWorldSettingsFragment) this.second, (CharacterBrief) value);
            default:
                return CountryCodeDialog.onCountriesLoaded((CountryCodeDialog) this.first, (CountryCodeDialog.RowsAdapter) this.second, (List) value);
        }
    }
}
