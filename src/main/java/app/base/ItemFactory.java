/*
 * Provides one Function1 whose id, fixed at construction, selects which static helper receives the
 * single argument. Most ids pass a parent ViewGroup to a method that builds a list view holder.
 * The others map a StickerItem, an Integer, a LifeEvent, a Triple or a CountryCodeDialog.Country
 * to a derived value. The id is the only state kept, so one instance can be invoked any number of
 * times, and each result depends only on the argument and the chosen helper.
 */
package app.base;

import android.view.ViewGroup;

import com.brilavio.echome.network.model.LifeEvent;
import com.brilavio.echome.network.model.StickerItem;
import com.brilavio.echome.ui.CharacterRemixActivity;
import com.brilavio.echome.ui.DraftListFragment;
import com.brilavio.echome.ui.PhilosophySchoolActivity;
import com.brilavio.echome.ui.RoleChatActivity;
import com.brilavio.echome.ui.WordbookActivity;
import com.brilavio.echome.ui.adapter.MotivationCardAdapter;
import com.brilavio.echome.ui.adapter.MotivationLabelAdapter;
import com.brilavio.echome.ui.adapter.PageCardAdapter;
import com.brilavio.echome.ui.character.CharacterBioFragment;
import com.brilavio.echome.ui.create.BasicInfoFragment;
import com.brilavio.echome.ui.create.DialogueFragment;
import com.brilavio.echome.ui.create.MainWorldSettingsFragment;
import com.brilavio.echome.ui.create.OpenWorldSettingsFragment;
import com.brilavio.echome.ui.create.StoryWorldSettingsFragment;
import com.brilavio.echome.ui.dialog.CountryCodeDialog;
import com.brilavio.echome.ui.dialog.RoleTheaterBottomSheetFragment;
import com.brilavio.echome.util.PresetStickers;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;

// Shared Function1 whose behaviour is chosen by the id passed to the constructor
public final class ItemFactory implements Function1 {
    /**
     * Selects the branch in invoke. Ids 0 to 28 have explicit cases, and every other value,
     * including negatives, uses the default.
     */
    public final int id;

    public ItemFactory(int id) {
        this.id = id;
    }

    /**
     * The argument is cast to the type the selected branch expects before the helper runs. For
     * example, passing a ViewGroup to an instance built with id 11 throws ClassCastException at
     * the LifeEvent cast, and CharacterBioFragment is never called.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return PresetStickers.hasNonBlankName((StickerItem) obj);
            case 1:
                return CharacterRemixActivity.createViewHolder((ViewGroup) obj);
            case 2:
                return DraftListFragment.createDraftViewHolder((ViewGroup) obj);
            case 3:
                return PhilosophySchoolActivity.createSchoolVH((ViewGroup) obj);
            case 4:
                return RoleChatActivity.createStickerEmojiVH((ViewGroup) obj);
            case 5:
                // Id 5 is the only branch taking an Integer. A null argument passes the cast,
                // since casting null never fails, so null reaches RoleChatActivity as given.
                return RoleChatActivity.logIntegerValue((Integer) obj);
            case 6:
                return RoleChatActivity.createMoreFunctionHolder((ViewGroup) obj);
            case 7:
                return WordbookActivity.createViewHolder((ViewGroup) obj);
            case 8:
                return MotivationCardAdapter.inflateViewHolder((ViewGroup) obj);
            case 9:
                return MotivationLabelAdapter.inflateViewHolder((ViewGroup) obj);
            case 10:
                return PageCardAdapter.inflateViewHolder((ViewGroup) obj);
            case 11:
                return CharacterBioFragment.formatLifeEvent((LifeEvent) obj);
            case 12:
                return CharacterBioFragment.createRadarHolder((ViewGroup) obj);
            case 13:
                return CharacterBioFragment.createStoryHolder((ViewGroup) obj);
            case 14:
                return CharacterBioFragment.createDialogueHolder((ViewGroup) obj);
            case 15:
                return CharacterBioFragment.createOtherPageHolder((ViewGroup) obj);
            case 16:
                return BasicInfoFragment.createFeatureTagViewHolder((ViewGroup) obj);
            case 17:
                return DialogueFragment.createExampleViewHolder((ViewGroup) obj);
            case 18:
                return MainWorldSettingsFragment.createRoleViewHolder((ViewGroup) obj);
            case 19:
                return OpenWorldSettingsFragment.createPlaceHolder((ViewGroup) obj);
            case 20:
                return OpenWorldSettingsFragment.createTermHolder((ViewGroup) obj);
            case 21:
                return StoryWorldSettingsFragment.createBondHolder((ViewGroup) obj);
            case 22:
                return StoryWorldSettingsFragment.createChapterHolder((ViewGroup) obj);
            // Ids 23 to 28 produce sort keys for country data: 23 and 24 read a Triple, and 25 to
            // 28 read a Country. For example, new ItemFactory(26).invoke(country) returns
            // CountryCodeDialog.nameSortKey(country).
            case 23:
                return CountryCodeDialog.tripleLetterSortKey((Triple) obj);
            case 24:
                return CountryCodeDialog.tripleNameSortKey((Triple) obj);
            case 25:
                return CountryCodeDialog.letterSortKey((CountryCodeDialog.Country) obj);
            case 26:
                return CountryCodeDialog.nameSortKey((CountryCodeDialog.Country) obj);
            case 27:
                return CountryCodeDialog.assetLetterSortKey((CountryCodeDialog.Country) obj);
            case 28:
                return CountryCodeDialog.assetNameSortKey((CountryCodeDialog.Country) obj);
            // Any id not matched above, such as 29 or -1, builds a holder through
            // RoleTheaterBottomSheetFragment, and the argument must then be a ViewGroup.
            default:
                return RoleTheaterBottomSheetFragment.createViewHolder((ViewGroup) obj);
        }
    }
}
